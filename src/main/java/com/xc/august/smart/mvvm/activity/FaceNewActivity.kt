/*
 * Lets the user create or edit a person record with phone, ID number, name, email and a cropped
 * face photo. initData fills the view model and the views from an optional "people" extra. Each
 * text row opens ManualInputActivity for a result, and onActivityResult copies the returned "data"
 * string into the view model and its label. The portrait goes from a single-image Matisse pick to
 * a square UCrop crop saved as face_ai_photo.jpg in filesDir, which sets the portrait flag and
 * refreshes the preview. The view model's checkEnable decides whether the confirm button can call
 * addPeople, and onDestroy deletes the cropped file.
 */
package com.xc.august.smart.mvvm.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.xc.august.smart.R
import com.xc.august.smart.cache.UserCache
import com.xc.august.smart.databinding.ActivityFaceNewBinding
import com.xc.august.smart.entries.uniform.InputType
import com.xc.august.smart.extension.toID
import com.xc.august.smart.extension.toMobile
import com.xc.august.smart.mvvm.factory.MiddleActivity
import com.xc.august.smart.mvvm.viewmodel.FaceNewViewModel
import com.xc.august.smart.utils.MatisseUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.zhihu.matisse.Matisse
import common.face.FaceV2
import common.face.PeopleV2
import java.io.File

class FaceNewActivity : MiddleActivity<ActivityFaceNewBinding, FaceNewViewModel>() {
    /**
     * Request codes tell onActivityResult which child screen a result came from, so they must
     * differ from each other, from 1227 and from UCrop.REQUEST_CROP.
     */
    private val FACE_NEW_PORTRAIT: Int = 1014
    private val FACE_NEW_ID: Int = 1015
    private val FACE_NEW_PHONE: Int = 1016
    private val FACE_NEW_NAME: Int = 1017
    private val FACE_NEW_EMAIL: Int = 1018

    override fun initObserve() {
    }

    override fun initData() {
        mBinding.toolbar.setL { finish() }
        // A missing extra leaves people null and skips all prefilling; only an existing record
        // sets new to false.
        val people = intent.getSerializableExtra("people") as PeopleV2?
        mViewModel.people = people
        if (people != null) {
            mViewModel.new = false

            // Each field is copied only when non-empty, so a blank value leaves the view model
            // field and its label as they were.
            if (!people.mobile.isNullOrEmpty()) {
                mViewModel.phone = people.mobile
                mBinding.faceNewPhone.text = people.mobile.toMobile()
            }
            if (!people.idNumber.isNullOrEmpty()) {
                mViewModel.id_card = people.idNumber
                mBinding.faceNewId.text = people.idNumber.toID()
            }
            if (!people.name.isNullOrEmpty()) {
                mViewModel.name = people.name
                mBinding.faceNewName.text = people.name
            }
            if (!people.email.isNullOrEmpty()) {
                mViewModel.email = people.email
                mBinding.faceNewEmail.text = people.email
            }

            // Only the first face entry is used; its faceBody bytes win when non-empty, otherwise
            // its url is loaded, and an empty face list loads an empty string.
            var avater : Any ? = null;

            if(people.facesList.isEmpty()) {
                avater = "" ;
            }else{
                var faceList = people.facesList[0] as FaceV2;
                var faceByte = faceList.faceBody.toByteArray();
                if(faceByte != null && faceByte.isNotEmpty()) {
                    avater = faceByte;
                }else{
                    avater = faceList.url;
                }
            }
            // The !! throws if the cache holds no portrait signature; the signature ties Glide's
            // cached image to that value.
            Glide.with(this).load(avater).apply(RequestOptions().circleCrop().signature(UserCache.INSTANCE.signaturePortrait!!)
                .error(R.drawable.au_default_portrait_icon)).into(mBinding.faceNewPortrait)
            // In the edit case the button state is set right away, because the prefilled values
            // may already satisfy the view model.
            checkEnable()
        }
    }

    override fun reload() {
    }

    fun faceNewClick(v : View) {
        var intent = Intent()
        if (v.id == R.id.click_face_new_id) {
            intent.setClass(this, ManualInputActivity::class.java)
            intent.putExtra("type", InputType.ID)
            startActivityForResult(intent, FACE_NEW_ID)
        } else if (v.id == R.id.click_face_new_email) {
            intent.setClass(this, ManualInputActivity::class.java)
            intent.putExtra("type", InputType.EMAIL)
            startActivityForResult(intent, FACE_NEW_EMAIL)
        } else if (v.id == R.id.click_face_new_name) {
            intent.setClass(this, ManualInputActivity::class.java)
            intent.putExtra("type", InputType.NAME)
            startActivityForResult(intent, FACE_NEW_NAME)
        } else if (v.id == R.id.click_face_new_phone) {
            intent.setClass(this, ManualInputActivity::class.java)
            intent.putExtra("type", InputType.PHONE)
            startActivityForResult(intent, FACE_NEW_PHONE)
        } else if (v.id == R.id.click_face_new_portrait) {
            openFaceCamera(intent)

        } else if (v.id == R.id.sure) {
            mViewModel.addPeople()
        }
    }

    override fun onDestroy() {
        // The crop always writes to this one fixed path, so deleting it here means an earlier crop
        // is not left on disk for the next visit.
        val file = File(filesDir, "face_ai_photo.jpg");
        if (file.exists()) {
            file.delete()
        }
        super.onDestroy()
    }


    fun openFaceCamera(intent : Intent) {

        // Pick a single image; the first option keeps its default
        MatisseUtils.create(this, maxSelectable = 1)
    }


    private fun startCropActivity(uri: Uri) {
        // The destination is the same file that the crop-result branch loads and onDestroy
        // deletes, so all three places must use the same name.
        var destinationUri = Uri.fromFile(File(filesDir, "face_ai_photo.jpg"))
        var options = UCrop.Options()
        options.setHideBottomControls(true)
        // The three arguments set the gestures for UCrop's scale, rotate and aspect-ratio tabs, in
        // that order.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.ALL)
        options.setToolbarColor(Color.BLACK);
        options.setStatusBarLight(true)
        // A 1:1 ratio capped at 512x512 gives a square image of at most 512 px per side.
        UCrop.of(uri, destinationUri)
            .withOptions(options)
            .withMaxResultSize(512, 512)
            .withAspectRatio(1F, 1F).start(this)
    }




    private fun checkEnable() {
        // Among the result branches, only the name and crop results call this again; phone, ID and
        // email updates leave the button state unchanged.
        mBinding.sure.isEnabled = mViewModel.checkEnable()
    }
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed child screen is ignored, so the old values stay in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == FACE_NEW_PHONE) {
                // The !! throws if the returned intent has no "data" string.
                var phone = data?.getStringExtra("data")!!
                mViewModel.phone = phone
                mBinding.faceNewPhone.text = phone.toMobile()
            } else if (requestCode == FACE_NEW_ID) {
                var id = data?.getStringExtra("data")!!
                mViewModel.id_card = id
                mBinding.faceNewId.text = id.toID()
            } else if (requestCode == FACE_NEW_PORTRAIT) {
            } else if (requestCode == FACE_NEW_NAME) {
                var name = data?.getStringExtra("data")!!
                mViewModel.name = name
                mBinding.faceNewName.text = name
                checkEnable()
            } else if (requestCode == FACE_NEW_EMAIL) {
                var email = data?.getStringExtra("data")!!
                mViewModel.email = email
                mBinding.faceNewEmail.text = email
            }else if(requestCode == 1227) {
                // Only the first selected image is cropped.
                var uri : Uri = Matisse.obtainResult(data)[0]
                startCropActivity(uri)
            }else if (requestCode == UCrop.REQUEST_CROP){
                val resultUri = UCrop.getOutput(data!!);
                var pathOrbatMap = resultUri!!.encodedPath;
                mViewModel.portrait = true
                // The file path never changes, so a timestamp signature makes Glide reload the new
                // crop instead of showing the cached bitmap.
                Glide.with(this).load(File(filesDir, "face_ai_photo.jpg")).apply(RequestOptions().circleCrop().signature(ObjectKey(System.currentTimeMillis()))).into(mBinding.faceNewPortrait)
                checkEnable()
            }
        }
    }
}
