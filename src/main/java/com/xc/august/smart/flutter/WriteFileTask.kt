/*
 * Copies a list of media sources, given as file paths or content URIs, into newly created files
 * under the app's external files directory, working on a background IO coroutine.
 * startReadWithUriPathList turns the URI strings into Uri objects and hands them to startRead,
 * which calls saveMedia for each entry. saveMedia opens the source, asks createMediaFile for an
 * empty destination and copies the bytes in chunks. The shared isRun flag, cleared by stopWrite,
 * is checked between entries and between chunks. The paths that were written are collected in
 * fileList and passed to the registered callback only if no stop happened.
 */
package com.xc.august.smart.flutter

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WriteFileTask(val context: Context) {
    private var completeCallback:WriteCompleteInterface? = null

    fun setCompleteCallback(callback: WriteCompleteInterface) {
        completeCallback = callback
    }
    /**
     * Set true at the start of every startRead and false by stopWrite. It is read by the entry
     * loop and by the copy loop in saveMedia.
     */
    var isRun:Boolean = true;
    /**
     * The callback receives this same list object, so a later startRead clears what an earlier
     * callback was given.
     */
    private val fileList = mutableListOf<String>();

    /**
     *
     * 开始写入
     */
    fun startReadWithUriPathList(pathList: List<Map<String,Any>>){
        // Each map must hold String values under "uriPath" and "realPath". A missing key or
        // another type makes the cast throw before any work starts.
        var uriList = pathList.map {
            mapOf(
                Pair("uriPath",Uri.parse(it["uriPath"] as String)),
                Pair("realPath",it["realPath"] as String)
            )
        }
        startRead(uriList);
    }

    fun startRead(uriList: List<Map<String,Any>>){
        // Returns at once; the result arrives only through the callback.
        GlobalScope.launch(Dispatchers.IO) {
            // Resetting here means an earlier stopWrite does not cancel this new run.
            isRun = true;
            fileList.clear();
            for (i in uriList.indices) {
                if(!isRun){
                    break
                }
                val uri = uriList[i]["uriPath"] as Uri;
                val realPath = uriList[i]["realPath"] as String;
                val path = saveMedia(uri,realPath);
                // Failed or stopped entries are skipped, so fileList can be shorter than uriList.
                if(path != null){
                    fileList.add(path);
                }
            }
            val call = completeCallback;
            // After a stop the callback is not called, even if every entry had already finished.
            if(isRun && call != null){
                call.onComplete(fileList);
            }
            Log.d("写数据","写入完成---------------")
        }
    }

    /**
     * 创建文件
     */
    private fun createMediaFile(fPath : String?) : File? {
        var file :File? = null;
        Log.d("写数据","1 ====== 创建文件")
        // When this is null, no file is created and the method returns null.
        val filePath = this.context.getExternalFilesDir(null);


        run<Unit>{
            if(filePath == null || fPath == null){
                return@run
            }
            // Only the name after the last separator is kept, together with that separator. For
            // example, "/a/b/img.jpg" gives "/img.jpg", so the file becomes
            // ".../XCSmart/_Thumb/img.jpg".
            val index = fPath.lastIndexOf(File.separator);

            // A path without a separator yields null.
            if(index < 0 || fPath.length < index){
                return@run
            }
            val str = fPath.substring(index,fPath.length);

            //保存文件夹路径
            val extendPath = filePath.absolutePath + "/XCSmart/_Thumb$str";

            //创建文件
            val newFile = File(extendPath);

            //得到父目录
            val parentFile = newFile.parentFile ?: return@run
            if(!parentFile.exists()){
                try {
                    //创建失败
                    val result = parentFile.mkdirs();
                    if(!result){
                        return@run
                    }
                }catch (e: Exception){
                    e.printStackTrace();
                    return@run
                }
            }
            // 如果文件已存在
            if (newFile.exists()) {
                try {
                    //删除失败
                    val result = newFile.delete();
                    if(!result) {
                        return@run
                    };
                } catch (e: Exception) {
                    e.printStackTrace();
                }

            }
            try {
                //创建失败
                val result = newFile.createNewFile();
                if(!result){
                    return@run
                }
                //返回已经创建成功的文件
                file = newFile

            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        val path = file?.path ?: "空";
        Log.d("写数据","2 ====== 创建文件完成 $path")
        return file;
    }

    private fun saveMedia(uri : Uri, realPath: String) : String? {
        var isStop= false;
        var fileName : String? = null;
        var inputStream : FileInputStream? = null;
        var desFile : AssetFileDescriptor? = null;
        var out : FileOutputStream? = null;
        try {
            // A file URI is read straight from its path, and any other scheme goes through the
            // content resolver.
            if(ContentResolver.SCHEME_FILE == uri.scheme){

                inputStream = FileInputStream(uri.path)

            } else {
                //打开输入
                desFile = context.contentResolver.openAssetFileDescriptor(uri,"r",null)
                inputStream = desFile?.createInputStream()
            }


            val destFile = createMediaFile(realPath);
            if(destFile == null || inputStream == null){
                Log.d("写数据","3 ====== fis为null")
            } else {
                Log.d("写数据","3 ====== 开始写数据")

                //缓冲数据，循环读取
                val buf = ByteArray(1024 * 100)
                //输出流
                out = FileOutputStream(destFile)
                //输入
                var len: Int
                //读取到缓冲区
                while(-1 != inputStream.read(buf).also{ len = it }){
                    // The stop is checked after each read, before its write. The partly written
                    // file stays on disk, and the method returns null.
                    if(!isRun) {
                        isStop = true;
                        break;
                    };
                    out.write(buf,0,len);
                }
                if(!isStop){
                    out.flush();
                    fileName = destFile.path;
                }
            }

        }catch(e:IOException){
            Log.d("写数据","写数据报错: $e")
            e.printStackTrace();
        }catch (e : SecurityException){
            Log.d("写数据","写数据报错 权限: $e")
            e.printStackTrace()
        }finally {
            // Each close has its own try, so a failure in one close does not skip the others.
            try {
                //关闭输入流
                inputStream?.close();
            }catch (e : IOException){
                Log.d("写数据","inputStream.close 报错: $e")
                e.printStackTrace()
            }
            try {
                //关闭输出流
                out?.close();
            }catch (e : IOException){
                Log.d("写数据","out.close 报错: $e")
                e.printStackTrace()
            }
            try {
                //关闭输入流
                desFile?.close();
            }catch (e : IOException){
                Log.d("写数据","fileDes.close 报错: $e")
                e.printStackTrace()
            }

        }
        if(isStop) {
            return null
        }
        Log.d("写数据","4 ====== 写数据完成")
        return fileName
    }

    //关闭任务
    fun stopWrite(){
        // The stop is cooperative. It takes effect at the next entry or chunk check, not at once.
        this.isRun = false;
    }
}
