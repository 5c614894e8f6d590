/*
 * Singleton callback that does nothing when invoked.
 */
package app.taltavan.ui.call

/**
 * No-op lambda
 */
object NoOpLambda : () -> Unit {
    override fun invoke() {}
}
