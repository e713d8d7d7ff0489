/*
 * Collects a customer's handwritten signature for one work order and uploads it. onCreate reads
 * the order id, sizes the drawing canvas in initData from intent extras or the screen, and wires
 * the clear and submit buttons. Submit asks for confirmation, then save checks for content and
 * storage permission, renders and writes the image on a worker thread, and reports to mHandler on
 * the main thread. The handler's success branch sends the file through WorkOrderViewModel, and
 * subScribeResult observes the result to close the screen or show the server's message. Rotation
 * resizes the canvas only when its size came from the screen.
 */
package com.renrotro.fsm.ui.activity.order.operate

import android.Manifest
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.king.signature.util.BitmapUtil
import android.king.signature.util.StatusBarCompat
import android.king.signature.view.PaintSettingWindow
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.base.AppSelWoSignObject
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.createIntent
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.SimpleCallback
import com.ralvito.retrofiturlmanager.RetrofitUrlManager

import kotlinx.android.synthetic.main.activity_signature.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import pub.devrel.easypermissions.EasyPermissions

import java.io.File

class OrderSignatureActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {

    /**
     * Work order id, filled from the "ouid" extra in onCreate and sent with the upload.
     */
    private var ouid = ""

    companion object {
        /**
         * Stores the id under the same "ouid" key that onCreate reads back.
         */
        fun start(context: Context, ouid: String) {
            context.startActivity(createIntent(context, OrderSignatureActivity::class.java, "ouid" to ouid))
        }
    }

    /**
     * Fractions of the screen width and height, used when the caller passes a size between 0 and
     * 1; otherwise both stay 1.
     */
    private var widthRate = 1f
    private var heightRate = 1f
    /**
     * Set once either dimension is absolute or taken from a supplied image; after that the canvas
     * keeps its size on rotation.
     */
    private var hasSize = false
    private var mWidth = 0f
    private var mHeight = 0f
    /**
     * Zero means the background set in onCreate is kept.
     */
    private var bgColor = 0
    /**
     * Written by the worker thread in save and read by the handler after the success message
     * arrives.
     */
    private var mSavePath: String? = null

    // 格式
    private var format: String? = null

    private val MSG_SAVE_SUCCESS = 1
    private val MSG_SAVE_FAILED = 2
    private val RC_STORAGE = 12

    private var isCrop = true

    private lateinit var viewModel: WorkOrderViewModel


    /**
     * Created on the main thread, so messages sent from save's worker thread are handled here,
     * where views and the view model can be used.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SAVE_FAILED -> {
                    LmiotDialog.hidden()
                    Toast.makeText(applicationContext,
                        "提交失败", Toast.LENGTH_SHORT).show()
                }
                MSG_SAVE_SUCCESS -> {
                    // Sets the content type on the shared URL manager before the multipart request
                    // is issued.
                    RetrofitUrlManager.Content_Type = "multipart/form-data"
                    val map = hashMapOf<String, String>()
                    val token = getConfig(this@OrderSignatureActivity).access_token
                    // Throws if no token is stored.
                    map["access_token"] = token!!
                    map["ouid"] = ouid
                    val partList = arrayListOf<MultipartBody.Part>()
                    val file1 = File(mSavePath)
                    val requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1)
                    // The signature is sent as a single part named uploadfile and keeps the saved
                    // file's name.
                    partList.add(MultipartBody.Part.createFormData("uploadfile", file1.name, requestFile1))
                    viewModel.appSelWoSign(map, partList)
                    // The dialog is hidden as soon as the upload call is made; the outcome comes
                    // through subScribeResult.
                    LmiotDialog.hidden()
                }
            }
        }
    }


    private var settingWindow: PaintSettingWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleStr = "客户签字"
        findViewById<LinearLayout>(R.id.barLayout).visibility = View.VISIBLE
        setActivityTitleText(titleStr)
        setContentView(R.layout.activity_signature)
        ouid = intent.getStringExtra("ouid")
        paint_view.setBackgroundColor(Color.parseColor("#F4F4F4"))

        // Sizing uses paint_view, so initData must run after setContentView.
        initData()

        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        clean.click {
            paint_view.reset()
        }
        // Nothing is saved until the user confirms the popup; no cancel action is given.
        save.click {
            XPopup.Builder(this).run {
                hasNavigationBar(false)
                setPopupCallback(object : SimpleCallback() {})
                asConfirm("", "是否确定提交签字",
                    "取消", "确定",
                    object : OnConfirmListener {
                        override fun onConfirm() {
                            save()
                        }
                    }, null, false).show()
            }


        }
        subScribeResult()
    }

    private fun subScribeResult() {
        // Acts only when the response and its data are non-null. Code 200 shows a success toast
        // and closes the screen, and any other code shows the returned message.
        viewModel.appSelWoSignBean.observe(this, Observer<AppSelWoSignObject> {
            if (null != it && null != it.data) {
                if (it.data.code == 200) {
                    toastCenter(this, "签字成功")
                    finish()
                } else {
                    toastCenter(this, it.data.message)
                }
            }
        })
    }


    /**
     * 保存绘制区域
     */
    fun save() {
        // Returns before the permission request or the progress dialog when nothing has been
        // drawn.
        if (paint_view.isEmpty()) {
            Toast.makeText(applicationContext,
                "没有写入任何文字", Toast.LENGTH_SHORT).show()
            return
        }
        // A result of 0 means the permission is granted; any other value starts the request and
        // ends this call.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
            // The prompt's answer comes back through onPermissionsGranted, which saves again.
            EasyPermissions.requestPermissions(this, getString(R.string.storage), RC_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }
        LmiotDialog.show(this)
        // Rendering and file writing run off the main thread. Each outcome, including an
        // exception, is posted as a message, and both handler branches hide the progress dialog.
        Thread(object : Runnable {
            override fun run() {
                try {
                    // The cropped drawing is placed over the same colour used for the canvas
                    // background in onCreate.
                    val bitmap = BitmapUtil.drawBgToBitmap(
                        paint_view.buildAreaBitmap(isCrop), Color.parseColor("#F4F4F4")
                    )
                    if (null == bitmap) {
                        val msg = mHandler.obtainMessage(MSG_SAVE_FAILED)
                        msg.sendToTarget()
                        return
                    }
                    mSavePath = BitmapUtil.saveImage(this@OrderSignatureActivity, bitmap, 100, format)

                    if (null != mSavePath) {
                        val msg = mHandler.obtainMessage(MSG_SAVE_SUCCESS)
                        msg.sendToTarget()
                    } else {
                        val msg = mHandler.obtainMessage(MSG_SAVE_FAILED)
                        msg.sendToTarget()
                    }
                } catch (e: Exception) {
                    val msg = mHandler.obtainMessage(MSG_SAVE_FAILED)
                    msg.sendToTarget()
                }

            }
        }).start()
    }

    /**
     * Forwards the result so EasyPermissions can call onPermissionsGranted or onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // With the permission held, the save flow restarts from the emptiness check.
        save()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Toast.makeText(applicationContext,
            "没有读写存储的权限", Toast.LENGTH_SHORT).show()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // 获取上个页面传递的参数
        val path = intent.getStringExtra("image")
        // Missing extras default to 1, which means the full screen width or height.
        val width = intent.getFloatExtra("width", 1f)
        val height = intent.getFloatExtra("height", 1f)

        // 0~1 之间的值按屏幕比例计算，其余值作为实际尺寸
        if (width > 0 && width <= 1) {
            // For example, a width of 0.5 on a screen 1080 pixels wide gives an mWidth of 540.
            widthRate = width
            mWidth = getResizeWidth()
        } else {
            // Any other value, including zero or a negative one, is used as a pixel size and fixes
            // the canvas; for example, 2000 gives an mWidth of 2000.
            hasSize = true
            mWidth = width
        }
        if (height > 0 && height <= 1) {
            heightRate = height
            mHeight = getResizeHeight()
        } else {
            hasSize = true
            mHeight = height
        }

        // A size above 3000 closes the screen before the canvas is initialised.
        if (mWidth > 3000) {
            finish()
            return
        }
        if (mHeight > 3000) {
            finish()
            return
        }

        // An image sets the canvas size only when both dimensions were ratios. For example, a
        // 4000x2000 image is scaled with a 3000x3000 bound, and the canvas takes the scaled size.
        if (!hasSize && !TextUtils.isEmpty(path)) {
            var bitmap = BitmapFactory.decodeFile(path)
            mWidth = bitmap.width.toFloat()
            mHeight = bitmap.height.toFloat()
            hasSize = true
            if (mWidth > 3000 || mHeight > 3000) {
                bitmap = BitmapUtil.zoomImg(bitmap, 3000, 3000)
                mWidth = bitmap.width.toFloat()
                mHeight = bitmap.height.toFloat()
            }
        }
        paint_view.init(mWidth.toInt(), mHeight.toInt(), path)
        if (bgColor != 0) {
            paint_view.setBackgroundColor(bgColor)
        }
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) { //竖屏
            findViewById<LinearLayout>(R.id.barLayout).visibility = View.VISIBLE
        } else { //横屏
            findViewById<LinearLayout>(R.id.barLayout).visibility = View.GONE
        }

        if (null != settingWindow) {
            settingWindow!!.dismiss()
        }
        val width = getResizeWidth()
        val height = getResizeHeight()
        // Only a canvas sized from the screen is resized, using its lastBitmap and the new screen
        // size.
        if (null != paint_view && !hasSize) {
            paint_view.resize(paint_view.lastBitmap, width.toInt(), height.toInt())
        }
    }


    private fun getResizeWidth(): Float {
        val width: Float
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        // In landscape, if the metrics still report the portrait shape, the longer side is used as
        // the width; for example, 1080x1920 metrics give 1920 before widthRate is applied.
        if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE && outMetrics.widthPixels < outMetrics.heightPixels) {
            width = outMetrics.heightPixels.toFloat()
        } else {
            width = outMetrics.widthPixels.toFloat()
        }
        return width * widthRate
    }

    private fun getResizeHeight(): Float {
        var height = 0f
        // The toolbar, action bar and status bar heights are subtracted from the usable height.
        val barHeight =
            resources.getDimensionPixelSize(R.dimen.sign_grid_toolbar_height) + resources.getDimensionPixelSize(R.dimen.sign_actionbar_height) + StatusBarCompat.getStatusBarHeight(this)
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        // Uses the same landscape swap as getResizeWidth. For example, a height of 1920 with 300
        // pixels of bars gives 1620, which is then multiplied by heightRate.
        if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE && outMetrics.widthPixels < outMetrics.heightPixels) {
            height = (outMetrics.widthPixels - barHeight).toFloat()
        } else {
            height = (outMetrics.heightPixels - barHeight).toFloat()
        }

        return height * heightRate
    }
}
