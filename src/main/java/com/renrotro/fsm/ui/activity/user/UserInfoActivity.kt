/*
 * Shows the signed-in user's profile and lets them replace the head image with a camera shot or a
 * gallery pick. Tapping the head row checks storage and camera permissions through
 * EasyPermissions, then opens a picker popup. TakePhoto, set to compress by size and pixel caps,
 * returns a path that is uploaded as multipart form data. The view model's uploadBean and userBean
 * live data drive the rest: a successful upload fetches user info again, and the userBean observer
 * hides the loading dialog and fills the views. TakePhoto only sees activity results and saved
 * state because this activity forwards them.
 */
package com.renrotro.fsm.ui.activity.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.ui.dialog.AgreementDialog
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.getConfig
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.view.PohtoSelectView
import com.renrotro.fsm.viewModel.UserViewModel
import com.lxj.xpopup.XPopup
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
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
import pub.devrel.easypermissions.EasyPermissions
import java.io.File

class UserInfoActivity : BaseActivity(), TakePhoto.TakeResultListener, InvokeListener, EasyPermissions.PermissionCallbacks{
    /**
     * Request code handed to EasyPermissions when asking for perms; the granted and denied
     * callbacks do not branch on it.
     */
    private var RC_CAMERA = 13
    companion object{
        fun start(context: Context){
            context.startActivity(IntentExtensions.createIntent(context,UserInfoActivity::class.java))
        }
    }
    private lateinit var viewModel: UserViewModel
    private var takePhoto: TakePhoto? = null
    private var invokeParam: InvokeParam? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityTitleText("个人信息")
        setContentView(R.layout.activity_user_info)
        viewModel= ViewModelProviders.of(this).get(UserViewModel::class.java)
        findViewById<LinearLayout>(R.id.headLy).click{
            // perms is declared further down, but property initializers run when the object is
            // constructed, so the array is filled before onCreate.
            if (EasyPermissions.hasPermissions(this, *perms)){
                showPhotoDialog()
            }else{
                EasyPermissions.requestPermissions(
                        this, getString(R.string.camera),
                        RC_CAMERA, *perms
                )
            }
        }
        // The dialog stays up until the userBean observer runs for this fetch.
        LmiotDialog.show(this)
        getUserInfo()
        subScribeResult()
    }

    private var imageUri: Uri? = null
    private var file: File? = null
    private var perms = arrayOf(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.CAMERA
    )
    private fun setFile() {
        // The millisecond timestamp gives each capture a new file name, so an earlier capture is
        // not overwritten.
        file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file!!.parentFile.exists())
            file!!.parentFile.mkdirs()
        imageUri = Uri.fromFile(file)
    }
    private fun showPhotoDialog(){
        // The popup reports a choice index: 0 captures to the file created by setFile, and any
        // other value opens the gallery, which needs no target file.
        var view=PohtoSelectView(false,this){
            if (it==0){
                setFile()
                getTakePhoto().onPickFromCapture(imageUri)
            }else{
                getTakePhoto().onPickFromGallery()
            }
        }
        XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .isDestroyOnDismiss(true)
            .asCustom(view).show()

    }


    private fun getUserInfo(){
        viewModel.getAppEngineer(getConfig(this).access_token.toString())
    }
    private fun uploadHead(path:String){
        var file=File(path)
        RetrofitUrlManager.Content_Type="multipart/form-data"
        var map=HashMap<String,String>()
        // The !! throws if no access token is stored, before any request is built.
        map["access_token"]=getConfig(this).access_token!!
        var list= arrayListOf<MultipartBody.Part>()
        var try1=File(file.absolutePath)
        var requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), try1)
        // The server receives the image in the form field "uploadfile", under the file's own name.
        list.add(MultipartBody.Part.createFormData("uploadfile", try1.name, requestFile));
        // The dialog is hidden by the userBean observer once user info is fetched again, or by the
        // upload observer when the upload fails.
        LmiotDialog.show(this)
        viewModel.uploadHead(map,list)
    }

    private fun subScribeResult(){
        viewModel.uploadBean.observe(this, Observer {
            // A null result or any code other than 200 ends the flow by hiding the dialog, with no
            // refetch.
            if (it!=null&&it.meta.code==200){
                getUserInfo()
            }else{
                LmiotDialog.hidden()
            }
        })
        viewModel.userBean.observe(this, Observer {
            LmiotDialog.hidden()
            if (it!=null&&it.meta.code==200){
                // Only the first result entry is shown; a null or empty list leaves the views as
                // they were.
                if (it.data.result!=null&&it.data.result.isNotEmpty()){
                    var result=it.data.result[0]
                    // The avatar URL is the configured image_address prefix joined to headimage;
                    // CircleCrop draws it as a circle.
                    Glide.with(this).load(getConfig(this).image_address + result.headimage).apply(RequestOptions.bitmapTransform(CircleCrop()))
                                .into(findViewById<ImageView>(R.id.imageHead))
                    findViewById<TextView>(R.id.tvName).text=result.name
                    findViewById<TextView>(R.id.tvGender).text=result.gender
                    findViewById<TextView>(R.id.tvPhone).text=result.mobile
                    findViewById<TextView>(R.id.tvfirm).text=result.prvdname
                }
            }else{
                toastCenter(this,it.meta.message)
            }
        })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Capture and gallery results must reach TakePhoto, or takeSuccess is never called.
        getTakePhoto().onActivityResult(requestCode, resultCode, data)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        // TakePhoto stores its own state in the bundle before super saves the activity state.
        getTakePhoto().onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }



    override fun takeSuccess(result: TResult) {
        // compressPath is the output of the compression set up in getTakePhoto.
        var compressPath=result.image.compressPath
        uploadHead(compressPath)
    }

    override fun takeFail(result: TResult?, msg: String?) {}

    override fun takeCancel() {}

    /**
     * TakePhoto calls this through its invocation handler before it acts; a WAIT result means
     * permissions are still pending, so the parameters are kept in invokeParam.
     */
    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        var method= invokeParam.getMethod()
        var type=PermissionManager.checkPermission(TContextWrap.of(this), method)
        if (PermissionManager.TPermissionType.WAIT==type){
            this.invokeParam=invokeParam
        }
        return type
    }

    /**
     * Wraps TakePhotoImpl in TakePhotoInvocationHandler only on first use, so calls pass through
     * invoke; the compress config is built and applied on every call.
     */
    private fun getTakePhoto(): TakePhoto {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(
                TakePhotoImpl(this, this)
            ) as TakePhoto
        }

        // The postfix call binds first, so size is 1024 * 400 = 409,600, and the max pixel passed
        // below is the larger of 800 and 800, which is 800.
        var size = 1024 * 400.toString().toInt()
        var width = 800.toString().toInt()
        var height = 800.toString().toInt()
        val config = CompressConfig.Builder()
            .setMaxSize(size.toInt())
            .setMaxPixel(if (width >= height) width else height)
            .enableReserveRaw(false)
            .create()


        takePhoto!!.onEnableCompress(config, false)
        return takePhoto as TakePhoto
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Shows the photo dialog only once all requested permissions are held.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // The callback can fire when only part of the request was granted, so all three
        // permissions are checked again before the popup opens.
        if (EasyPermissions.hasPermissions(this, *this.perms)){
            showPhotoDialog()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AgreementDialog.startDialog(this)
        }
    }
}
