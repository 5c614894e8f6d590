// Stand-in for Crazy-Image-Picker's picker config (JitPack, not served): whether file sizes are shown.
package com.crazylegend.core.dto

class BaseConfig(val showFileSize: Boolean = false)
