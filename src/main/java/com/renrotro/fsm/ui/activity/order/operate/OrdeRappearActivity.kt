/*
 * Runs a report screen for one work order: the user gathers fault media and repair media into two
 * photo grids, and then submits them together with a note. The addType field records which grid
 * was last opened, so that photo-picker and video results are added to that grid. Submitting
 * uploads the fault files with biztype 2 and, if repair files exist, uploads them with biztype 3
 * once the first upload succeeds. It then posts the note through appSelWoReport. The isGuZhang
 * flag tells the upload observer which of the two uploads has just answered.
 */
package com.renrotro.fsm.ui.activity.order.operate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.yideng.loaddialoglibrary.LmiotDialog
import com.renrotro.fsm.R
import com.renrotro.fsm.adapter.OrderUploadPhotoAdapter
import com.renrotro.fsm.base.BaseActivity
import com.renrotro.fsm.util.FileUtils
import com.renrotro.fsm.util.IntentExtensions
import com.renrotro.fsm.util.click
import com.renrotro.fsm.util.config
import com.renrotro.fsm.util.toastCenter
import com.renrotro.fsm.view.PohtoSelectView
import com.renrotro.fsm.viewModel.WorkOrderViewModel
import com.library.flowlayout.SpaceItemDecoration
import com.lxj.xpopup.XPopup
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuikit.tuichat.component.camera.CameraActivity
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore.InputMoreFragment
import com.ralvito.retrofiturlmanager.RetrofitUrlManager
import com.zolad.videoslimmer.VideoSlimmer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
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

class OrdeRappearActivity : BaseActivity(), TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Created lazily by getTakePhoto; use that method, not this field, so the proxy and the
     * compression settings are in place.
     */
    private var takePhoto: TakePhoto? = null
    /**
     * Holds a picker call that is waiting for a permission grant, so onRequestPermissionsResult
     * can resume it.
     */
    private var invokeParam: InvokeParam? = null
    private var file: File? = null
    /**
     * Set by setFile; it must be set before onPickFromCapture is called, because the camera writes
     * the photo to this URI.
     */
    internal var imageUri: Uri? = null
    private var ouid = ""
    private lateinit var viewModel: WorkOrderViewModel
    private var isGuZhang = false
    private var mInputMoreFragment: InputMoreFragment? = null

    // 故障addtype 1 修复2
    internal var addType = 1
    /**
     * Video files met while picking or uploading; they are all deleted after the report succeeds.
     */
    private var videoTempFile = arrayListOf<File>()

    companion object {
        const val GUZHANG = 1
        const val XIUFU = 2
        // Both values are sent as extras; onCreate fails with a null-pointer exception if "ouid"
        // is missing.
        fun start(context: Context, ouid: String, servicenotes: String) {
            context.startActivity(
                IntentExtensions.createIntent(
                    context, OrdeRappearActivity::class.java,
                    Pair("ouid", ouid), Pair("servicenotes", servicenotes)
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ouid = intent.getStringExtra("ouid")!!
        val information = intent.getStringExtra("servicenotes")
        setActivityTitleText("上报")
        setContentView(R.layout.activity_order_rappear)
        viewModel = ViewModelProviders.of(this).get(WorkOrderViewModel::class.java)
        // Prefills the note field with the service notes passed in, so the user edits them instead
        // of typing from scratch.
        if (!information.isNullOrEmpty()) {
            findViewById<EditText>(R.id.editTv).setText(information)
        }
        // The fragment has to be attached before getVideo runs, because that method launches the
        // camera through it.
        initFragment()
        setGuZhangView()
        setXiuFuView()
        commitImage()
        subScribeResult()
    }

    // 提交图片
    private fun commitImage() {
        // Fault media are required and repair media are optional; with no fault files the click
        // stops at the toast and nothing is sent.
        findViewById<TextView>(R.id.next).click {
            val guzhangList = guZhangAdapter.photoList
            xiuFuAdapter.photoList
            if (guzhangList.isNullOrEmpty()) {
                toastCenter(this, "请上传故障照片")
                return@click
            }
            LmiotDialog.show(this, "正在上传")
            // Marks the answer still to come as the fault upload, so the observer goes on to the
            // repair upload next.
            isGuZhang = true
            // Sets a shared content type on the URL manager before the multipart call; the report
            // call later switches it back to form encoding.
            RetrofitUrlManager.Content_Type = "multipart/form-data"
            val map1 = HashMap<String, String>()
            map1["access_token"] = config.access_token!!
            map1["biztype"] = "2"
            map1["ouid"] = ouid
            var dd = arrayListOf<MultipartBody.Part>()

            // Each file becomes a part named uploadfile1, uploadfile2 and so on by its list
            // position; for example, three files give uploadfile1 to uploadfile3.
            guzhangList.forEachIndexed { index, file1 ->
                if (FileUtils.getVideoPath(file1)) {
                    val file = File(file1.absolutePath)
                    // The file is noted here so that it is deleted after a successful report.
                    videoTempFile.add(file)
                    val reqFile = RequestBody.create(
                        MediaType.parse("video/mp4"),
                        file
                    )
                    val body: MultipartBody.Part =
                        MultipartBody.Part.createFormData("uploadfile${index + 1}", file.getName(), reqFile)
                    dd.add(body)
                } else {
                    val file = File(file1.absolutePath)
                    val reqFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file)
                    val body: MultipartBody.Part =
                        MultipartBody.Part.createFormData("uploadfile${index + 1}", file.getName(), reqFile)
                    dd.add(body)
                }

            }

            viewModel.appUploadFile(map1, dd)


        }

    }

    private fun subScribeResult() {
        // One observer serves both uploads. On a failed or null answer it hides the dialog and the
        // chain stops, so the user can press submit again.
        viewModel.appUploadFileBean.observe(this, Observer {
            if (it == null || it.data.code != 200) {
                LmiotDialog.hidden()
            }
            it?.let {
                if (it.data.code == 200) {
                    val list = xiuFuAdapter.photoList
                    if (!list.isNullOrEmpty()) {
                        // True only right after the fault upload. It is cleared before the repair
                        // upload, so the repair upload's answer falls through to the report call.
                        if (isGuZhang) {
                            isGuZhang = false
                            RetrofitUrlManager.Content_Type = "multipart/form-data"
                            val map1 = HashMap<String, String>()
                            map1["access_token"] = config.access_token!!
                            map1["biztype"] = "3"
                            map1["ouid"] = ouid
                            var dd = arrayListOf<MultipartBody.Part>()

                            // Builds the parts the same way as the fault upload, with numbering
                            // restarting at uploadfile1 for this batch.
                            list.forEachIndexed { index, file1 ->
                                if (FileUtils.getVideoPath(file1)) {
                                    val file = File(file1.absolutePath)
                                    videoTempFile.add(file)
                                    val reqFile = RequestBody.create(
                                        MediaType.parse("video/mp4"),
                                        file
                                    )
                                    val body: MultipartBody.Part =
                                        MultipartBody.Part.createFormData(
                                            "uploadfile${index + 1}",
                                            file.getName(),
                                            reqFile
                                        )
                                    dd.add(body)
                                } else {
                                    val file = File(file1.absolutePath)
                                    val reqFile =
                                        RequestBody.create(
                                            MediaType.parse("multipart/form-data"),
                                            file
                                        )
                                    val body: MultipartBody.Part =
                                        MultipartBody.Part.createFormData(
                                            "uploadfile${index + 1}",
                                            file.getName(),
                                            reqFile
                                        )
                                    dd.add(body)
                                }

                            }
                            viewModel.appUploadFile(map1, dd)

                        } else {
                            // Reached after the repair upload answers: the note is posted in form
                            // encoding, which ends the upload chain.
                            RetrofitUrlManager.Content_Type = "application/x-www-form-urlencoded"
                            viewModel.appSelWoReport(
                                config.access_token!!, ouid,
                                findViewById<EditText>(R.id.editTv).text.toString()
                            )
                        }


                    } else {
                        // With no repair media, the report is sent straight after the fault
                        // upload.
                        RetrofitUrlManager.Content_Type = "application/x-www-form-urlencoded"
                        viewModel.appSelWoReport(
                            config.access_token!!, ouid,
                            findViewById<EditText>(R.id.editTv).text.toString()
                        )
                    }
                }
            }
        })

        // This is the last step of the chain. The dialog is hidden whatever the result, and
        // temporary videos are deleted and the screen closed only on code 200.
        viewModel.appSelWoReportBean.observe(this, Observer {
            LmiotDialog.hidden()
            it?.let {
                if (it.meta.code == 200) {

                    toastCenter(this, "上报成功")
                    videoTempFile.forEach {
                        if (it.exists()) {
                            it.delete()
                        }
                    }
                    finish()
                }
            }
        })
    }


    internal fun setFile() {
        // Each call creates a new timestamped .jpg path under the external storage temp folder, so
        // captures do not overwrite one another.
        file = File(
            Environment.getExternalStorageDirectory(),
            "/temp/" + System.currentTimeMillis() + ".jpg"
        )
        // Creates the temp folder on first use so the camera app has a place to write.
        if (!file!!.parentFile.exists()) {
            file!!.parentFile.mkdirs()
        }
        imageUri = Uri.fromFile(file)
    }

    private fun initFragment() {
        // Reuses the existing fragment instance if one is already there, so the callback set later
        // lands on the fragment that is shown.
        if (mInputMoreFragment == null) {
            mInputMoreFragment = InputMoreFragment()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fr, mInputMoreFragment!!).commitAllowingStateLoss()
    }

    private fun setOpenPhotoCallback() {
        // Routes a URI result from the fragment to setVideo. Empty or unresolved paths are
        // ignored.
        mInputMoreFragment!!.setCallback(object : IUIKitCallback<Uri>() {
            override fun onSuccess(data: Uri?) {
                super.onSuccess(data)
                val path = FileUtil.getPathFromUri(data)
                if (!path.isNullOrEmpty()) {
                    setVideo(path)

                }
            }
        })
    }

    /**
     * Public Movies directory where the compressed videos are written.
     */
    private val outputDir: String = Environment
        .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath

    private fun setVideo(srcPath: String) {
        // The output name is the prefix plus a yyyyMMdd_HHmmss timestamp, so two videos made in
        // the same second would share a name.
        var filename =
            outputDir + File.separator + "zhifuyun" + SimpleDateFormat("yyyyMMdd_HHmmss").format(
                Date()
            ) + ".mp4"
        val dest = filename
        VideoSlimmer.convertVideo(srcPath, dest, 300, 540, 4860000,
            object : VideoSlimmer.ProgressListener {
                override fun onStart() {
                    // The loading dialog covers the whole conversion and is closed in onFinish.
                    LmiotDialog.show(this@OrdeRappearActivity, "视频加载中")
                }

                override fun onFinish(result: Boolean) {
                    LmiotDialog.hidden()
                    // On a failed conversion nothing is added and the source video is left
                    // untouched.
                    if (!result) {
                        return
                    }
                    val file = File(dest)
                    videoTempFile.add(file)
                    // Reads addType when the conversion ends, not when it starts, so switching
                    // grids during conversion changes where the video goes.
                    if (addType == 1) {
                        guZhangAdapter.photoList.add(file)
                        guZhangAdapter.notifyDataSetChanged()
                    } else {
                        xiuFuAdapter.photoList.add(file)
                        xiuFuAdapter.notifyDataSetChanged()
                    }
                }

                override fun onProgress(percent: Float) {}
            })
    }

    internal fun getVideo() {
        /**
         * 开启视频录制
         */
        val intent = Intent(this, CameraActivity::class.java)
        intent.putExtra("camera_type", 258)
        intent.putExtra("iszhifuyun", true)
        // The camera screen reports through this callback, which it reads from a companion field;
        // that is why the field is set before launching. The recorded path is handed to setVideo
        // for compression.
        CameraActivity.mCallBack = object : IUIKitCallback<Intent>() {
            override fun onSuccess(data: Intent?) {
                super.onSuccess(data)
                val path = (data as Intent).getStringExtra("camera_video_path")
                setVideo(path!!)
            }
        }
        // Sets the fragment's URI callback as well, so a result coming back through the fragment
        // also reaches setVideo.
        setOpenPhotoCallback()
        // Launching from the fragment makes the result come back through it.
        mInputMoreFragment!!.startActivityForResult(intent, 1012)
    }

    private fun setGuZhangView() {
        // The first lambda runs when the add tile is tapped. It sets addType to 1 first, so every
        // result from this popup goes to the fault grid.
        guZhangAdapter = OrderUploadPhotoAdapter({
            addType = 1
            val view = PohtoSelectView(true, this) {
                if (it == 0) {
                    //点击拍照

                    setFile()
                    getTakePhoto().onPickFromCapture(imageUri)
                } else if (it == 1) {
                    //点击相册
                    getTakePhoto().onPickMultiple(9 - guZhangAdapter.photoList.size)

                } else {
                    getVideo()
                }

            }
            XPopup.Builder(this).moveUpToKeyboard(false)
                .isDestroyOnDismiss(true).asCustom(view).show()
        }, {
        })

        // Three-column grid with a 15-unit gap between items, the same as the repair grid.
        findViewById<RecyclerView>(R.id.recyclerGuzhang).layoutManager = GridLayoutManager(this, 3)
        val HORIZONTAL_SPACE_WIDTH_1 = 15
        val horizontalSpace = SpaceItemDecoration(
            HORIZONTAL_SPACE_WIDTH_1
        )
        findViewById<RecyclerView>(R.id.recyclerGuzhang).addItemDecoration(horizontalSpace)
        findViewById<RecyclerView>(R.id.recyclerGuzhang).adapter = guZhangAdapter
    }

    internal lateinit var guZhangAdapter: OrderUploadPhotoAdapter

    private fun setXiuFuView() {
        // Works like the fault grid, except that it sets addType to 2, so results go to the repair
        // list.
        xiuFuAdapter = OrderUploadPhotoAdapter({
            addType = 2
            val view = PohtoSelectView(true, this) {
                if (it == 0) {
                    //点击拍照
                    setFile()
                    getTakePhoto().onPickFromCapture(imageUri)
                } else if (it == 1) {
                    //点击相册
                    getTakePhoto().onPickMultiple(9 - xiuFuAdapter.photoList.size)

                } else {
                    getVideo()
                }

            }
            XPopup.Builder(this).moveUpToKeyboard(false)
                .isDestroyOnDismiss(true).asCustom(view).show()
        }, {

        })
        findViewById<RecyclerView>(R.id.recyclerXiufu).layoutManager = GridLayoutManager(this, 3)
        val HORIZONTAL_SPACE_WIDTH_1 = 15
        val horizontalSpace = SpaceItemDecoration(
            HORIZONTAL_SPACE_WIDTH_1
        )
        findViewById<RecyclerView>(R.id.recyclerXiufu).addItemDecoration(horizontalSpace)
        findViewById<RecyclerView>(R.id.recyclerXiufu).adapter = xiuFuAdapter
    }

    internal lateinit var xiuFuAdapter: OrderUploadPhotoAdapter


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so TakePhoto can finish a capture or gallery pick and call takeSuccess.
        getTakePhoto().onActivityResult(requestCode, resultCode, data)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved before super, so TakePhoto's pending capture state is included in the bundle the
        // activity keeps.
        getTakePhoto().onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)

    }


    override fun takeCancel() {

    }

    override fun takeFail(result: TResult?, msg: String?) {

    }

    override fun takeSuccess(result: TResult?) {
        // An empty or null result is ignored, so no grid is refreshed.
        if (result?.images.isNullOrEmpty()) {
            return
        }
        val files = arrayListOf<File>()
        result?.images?.forEach {
            // Uses the compressed copy of each image, not the original, so uploads are sized by
            // the settings in getTakePhoto.
            val path = it.compressPath
            val file = File(path)
            files.add(file)
        }
        when {
            addType == GUZHANG -> {
                guZhangAdapter.photoList.addAll(files)
                guZhangAdapter.notifyDataSetChanged()
            }
            addType == XIUFU -> {
                xiuFuAdapter.photoList.addAll(files)
                xiuFuAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the TakePhoto instance once, wrapped in a proxy that calls invoke for permission
     * checks. The compression settings are applied again on every call.
     */
    internal fun getTakePhoto(): TakePhoto {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this)
                .bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        val maxSize = Integer.parseInt("240000")
        val maxPixel = Integer.parseInt("400")
        val pixel = Integer.parseInt("600")
        // The limits come to at most 240000 bytes and a maximum side of 600 pixels, since max(400,
        // 600) is 600. The raw image is not kept.
        val builder = CompressConfig.Builder() //设置压缩尺寸，字节
            .setMaxSize(maxSize) //设置压缩像素
            .setMaxPixel(if (maxPixel >= pixel) maxPixel else pixel)
            .enableReserveRaw(false)
        val config = builder.create()
        takePhoto!!.onEnableCompress(config, false)
        return takePhoto!!
    }

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager
            .checkPermission(TContextWrap.of(this), invokeParam!!.method)
        // On WAIT the call is stored so that it can run once the user answers the permission
        // prompt; otherwise the type is returned as is.
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type =
            PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the answer to the permission manager, which runs or drops the stored invokeParam
        // from invoke.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

}
