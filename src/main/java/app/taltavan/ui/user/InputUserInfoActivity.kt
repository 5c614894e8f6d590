package app.taltavan.ui.user

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.taltavan.App
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.User
import app.taltavan.ui.home.HomeFragment
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * Edits the profile (name, gender, date of birth) of the "user" extra (Gson JSON) and saves it on
 * the server; the account tab reloads when it shows again.
 */
class InputUserInfoActivity : AppCompatActivity() {
    lateinit var nameField: EditText
    lateinit var genderField: EditText
    lateinit var dobField: EditText
    lateinit var saveBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Edit profile"
        val user = runCatching { Gson().fromJson(intent.getStringExtra("user"), User::class.java) }.getOrNull()
        nameField = EditText(this).apply { hint = "Name"; setText(user?.name) }
        genderField = EditText(this).apply { hint = "Gender (male / female)"; setText(user?.gender) }
        dobField = EditText(this).apply { hint = "Date of birth (yyyy-MM-dd)"; inputType = InputType.TYPE_CLASS_DATETIME; setText(user?.dob) }
        saveBtn = Button(this).apply { text = "Save"; setOnClickListener { save() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            listOf(nameField, genderField, dobField, saveBtn).forEach { addView(it) }
        })
    }

    private fun save() {
        val body = mapOf(
            "name" to nameField.text.toString().trim(),
            "gender" to genderField.text.toString().trim().uppercase(),
            "dob" to dobField.text.toString().trim()
        )
        lifecycleScope.launch {
            val response = runCatching { App.getInstance().component.apiService().updateProfile(body) }
                .getOrElse { toast(it.message ?: ""); return@launch }
            if (response.isSuccessful) {
                HomeFragment.refresh = true
                toast("Profile updated")
                finish()
            } else toast(ErrorHandler.parseError(response).reason ?: "")
        }
    }
}
