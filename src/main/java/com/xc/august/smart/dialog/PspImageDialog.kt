/*
 * Asks for a name for a saved image. In edit mode it shows the given name and the image at path,
 * and passes the entered name to rename. Otherwise it previews a fresh Ipc screenshot and passes
 * the name to add. The confirm button is enabled only while the name field is non-empty.
 */
package com.xc.august.smart.dialog

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.xc.august.ipc.Ipc
import com.xc.august.ipc.bean.XCScreenshotInfo
import com.xc.august.smart.app.MyApp
import com.xc.august.smart.databinding.DialogPspImageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PspImageDialog(
    val name: String = "",
    val path: String = "",
    val edit: Boolean = false
) :
    BaseDialog<DialogPspImageBinding>() {
    public var add: (String) -> Unit = { }
    public var rename: (String) -> Unit = {}

    override fun initData() {
        mBinding.pspCancel.setOnClickListener { dismiss() }
        mBinding.pspSure.setOnClickListener {
            dismiss()
            // The dialog is dismissed first, and then the field's text goes to rename or add
            // depending on edit.
            if (edit) {
                rename(mBinding.pspName.text.toString())
            } else {
                add(mBinding.pspName.text.toString())
            }

            // Logs the name's length in UTF-8 bytes, which exceeds its character count for
            // non-ASCII text.
            val bytes = mBinding.pspName.text.toString().toByteArray()
            Log.e("msg", "bytes size  " + bytes.size)
        }
        mBinding.pspName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                mBinding.pspSure.isEnabled = !s.isNullOrEmpty()
            }

        })
        // Sets the starting state, because the watcher only reacts to later changes. In edit mode,
        // the setText below fires the watcher again, enabling the button for a non-empty name.
        mBinding.pspSure.isEnabled = !mBinding.pspName.text.isNullOrEmpty()
        if (edit) {
            mBinding.pspName.setText(name)
            Glide.with(this).load(path).into(mBinding.curPspImg)
        } else {
            // The screenshot is taken off the main thread and loaded into the view back on Main.
            // Any exception leaves the preview unchanged.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val info: XCScreenshotInfo =
                        Ipc.INSTANCE.screenshot(0)
                    withContext(Dispatchers.Main) {
                        Glide.with(this@PspImageDialog).load(info).into(mBinding.curPspImg)
                    }
                } catch (_: Exception) {
                }
            }

        }

    }

    override fun initWidth(): Int {
        // Converts 276 dp to pixels, rounded to the nearest pixel: density 2.0 gives 552 + 0.5 =
        // 552.5, truncated to 552.
        return (MyApp.app.resources.displayMetrics.density * 276 + 0.5f).toInt()
    }
}
