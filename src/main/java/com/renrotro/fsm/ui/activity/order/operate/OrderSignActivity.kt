/*
 * Lets a user attach photos to a work order and then check in for it, uploading the photos first
 * and sending the check-in request only after that upload succeeds. Photos come in through the
 * adapter's add button, a capture-or-gallery popup and the TakePhoto callbacks, which append
 * compressed files to the adapter's list. The next button sends that list as multipart parts, and
 * two LiveData observers chain the upload result into the arrival call and close the screen on
 * success. RetrofitUrlManager.Content_Type is shared global state: it is switched to multipart
 * before the upload and set back to form-urlencoded in both upload outcomes.
 */
package com.renrotro.fsm.ui.activity.order.operate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.OrderUploadPhotoAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.view.PohtoSelectView
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import com.lxj.xpopup.XPopup
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import java.io.File
import kotlinx.android.synthetic.main.activity_order_sign.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.InvokeListener
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * Implements TakePhoto's result and permission-invoke callbacks so the library can report picked
 * images and pause for runtime permissions on this activity.
 */
class OrderSignActivity : BaseActivity(), TakePhoto.TakeResultListener, InvokeListener {


    /****************************拍照****************************/
    private var takePhoto: TakePhoto? = null
    /**
     * Holds the pending call while a permission request is outstanding so
     * onRequestPermissionsResult can resume it.
     */
    private var invokeParam: InvokeParam? = null

    private lateinit var viewModel: WorkOrderViewModel

    lateinit var orderSignPhotoAdapter: OrderUploadPhotoAdapter

    /**
     * Work order id read from the launch intent and sent with both the upload and the arrival
     * request.
     */
    private var ouid = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("签到")
        setContentView(R.layout.activity_order_sign)

        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)

        // Expects the "ouid" extra that start() puts in the intent.
        ouid = intent.getStringExtra("ouid")

        recyclerPhoto.layoutManager = GridLayoutManager(this, 3)
        val spaceItemDecoration = SpaceItemDecoration(15)
        recyclerPhoto.addItemDecoration(spaceItemDecoration)

        // The add callback opens a popup where choice 0 takes a new picture and any other choice
        // picks from the gallery; the delete callback does nothing here.
        orderSignPhotoAdapter = OrderUploadPhotoAdapter(addCallBack = {

            val pohtoSelectView = PohtoSelectView(isShangbao = false, context = this, calllBack = {

                if (it == 0) {
                    // Each capture gets a new file named by the current time under a temp folder
                    // on external storage, and the folder is created first if it is missing.
                    val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
                    if (!file.parentFile.exists()) file.parentFile.mkdirs()
                    var imageUri = Uri.fromFile(file)
                    getTakePhoto().onPickFromCapture(imageUri)
                } else {
                    // Caps gallery picks at the number of free slots, e.g. with 4 photos already
                    // listed up to 5 more can be chosen.
                    getTakePhoto().onPickMultiple(9 - orderSignPhotoAdapter.photoList.size)
                }
            })
            XPopup.Builder(this).moveUpToKeyboard(false) //弹窗不随软键盘上移
                .isDestroyOnDismiss(true) //关闭后销毁弹窗
                .asCustom(pohtoSelectView).show()
        }, delCallBack = {

        })

        recyclerPhoto.adapter = orderSignPhotoAdapter

        next.click {


            // Stops before showing the loading dialog when no photo has been added yet.
            if (orderSignPhotoAdapter.photoList.size == 0) {
                toastCenter(this, "请上传环境照片")
                return@click
            }
            LmiotDialog.show(this)

            var photolist = orderSignPhotoAdapter.photoList
            // 上传图片时以 multipart 方式提交
            RetrofitUrlManager.Content_Type = "multipart/form-data"
            // The form fields sent alongside the files; the token is force-unwrapped, so a missing
            // token throws here.
            val maps: HashMap<String, String> = HashMap()
            maps["access_token"] = getConfig(this).access_token!!
            maps["biztype"] = "1"
            maps["ouid"] = ouid

            val imageParts = ArrayList<MultipartBody.Part>()
            // Names parts by position starting at one, e.g. three photos become uploadfile1,
            // uploadfile2 and uploadfile3.
            photolist.forEachIndexed { index, file ->
                var uploadfile = "uploadfile${index + 1}"
                val imageFile = File(file.absolutePath)
                val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile)
                imageParts.add(MultipartBody.Part.createFormData(uploadfile, imageFile.name, requestFile))
            }

            viewModel.appUploadFile(maps, imageParts)


        }
        subScribeResult()

    }

    private fun subScribeResult() {
        viewModel.appUploadFileBean.observe(this, Observer { result ->
            if (result != null && result.data.code == 200) {

                // Restores the form content type before the arrival request so it is not sent as
                // multipart.
                RetrofitUrlManager.Content_Type = "application/x-www-form-urlencoded"
                viewModel.appSelWoArraive(getConfig(this).access_token!!, ouid)
            } else {
                LmiotDialog.hidden()
                RetrofitUrlManager.Content_Type = "application/x-www-form-urlencoded"
                toastCenter(this, result.data.message)
            }

        })

        // Hides the loading dialog in every case, then finishes the activity only when the arrival
        // call returns code 200.
        viewModel.appSelWoArraiveBean.observe(this, Observer { result ->
            LmiotDialog.hidden()
            if (result.data!=null&&result.data.code == 200) {
              toastCenter(this,"签到成功")
                finish()
            } else if (result.data != null) toastCenter(this, result.data.message)

        })
    }


    /****************************拍照****************************/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to TakePhoto so camera and gallery returns reach takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data)
    }

    // 保存图片裁剪路径
    override fun onSaveInstanceState(outState: Bundle) {
        // 获取图片裁剪路径，保存入Bundle
        val takePhoto = getTakePhoto()
        // Lets TakePhoto save its state into the bundle before the superclass writes its own.
        takePhoto.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun takeFail(result: TResult?, msg: String?) {
    }

    override fun takeCancel() {
    }

    override fun takeSuccess(result: TResult?) {

        if (result != null) {
            val images = result.images

            if (images != null && !images.isEmpty()) {
                val imageFiles = ArrayList<File>()

                images.forEach { timage ->
                    val imgpath = timage.compressPath

                    val compress = File(imgpath)
                    imageFiles.add(compress)
                }
                // Appends the compressed copies, not the originals, so the upload sends compressed
                // files.
                orderSignPhotoAdapter.photoList.addAll(imageFiles)
                orderSignPhotoAdapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Creates the TakePhoto instance lazily through TakePhotoInvocationHandler, which routes
     * permission checks to invoke().
     */
    fun getTakePhoto(): TakePhoto {
        if (takePhoto == null) {
            takePhoto = (TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto)
        }
        // Compression is enabled again on every call with a max size of 100 * 1024 = 102400.
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(100 * 1024).create(), true)
        return takePhoto!!
    }

    // TakePhoto 的权限检查，需等待授权时记下调用参数
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // Throws if TakePhoto passes a null parameter.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.getMethod())
        if (PermissionManager.TPermissionType.WAIT == type) {
            // Only a WAIT result is kept, since that is the case resumed after the user answers
            // the permission dialog.
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the stored invokeParam back to TakePhoto so the paused pick or capture goes on
        // once the permission is granted.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    companion object {
        /**
         * Launches this screen with the work order id under the same "ouid" key that onCreate
         * reads.
         */
        fun start(context: Context, ouid: String) {
            context.startActivity(IntentExtensions.createIntent(context, OrderSignActivity::class.java, arrayOf(Pair("ouid", ouid))))

        }
    }

}
