/*
 * Click listener that runs the given runnable; the type value does not change what happens.
 */
package app.dialog

import android.view.View

/**
 * Слушатель нажатия кнопки. Запускает указанный runnable.
 */
class RunnableClickListener(private val type: Int, private val runnable: Runnable) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> runnable.run()
            else -> runnable.run()
        }
    }
}
