/*
 * Saves the image at the holder's URL to external storage under a timestamped .jpg name and shows
 * a toast with the outcome. It first asks ImageLoaderTask for a stream, and opens the URL directly
 * when that returns null.
 */
package com.zenvadex.activity.controller;

import android.widget.Toast;

import com.zenvadex.activity.ImageActivity;
import com.zenvadex.activity.R;
import com.zenvadex.entity.ImageAct;
import com.zenvadex.utils.FileUtil;
import com.zenvadex.utils.ImageLoaderTask;

import java.io.InputStream;
import java.net.URL;

public class WritePictureToSDController {

    private ImageAct imgAct;
    private ImageActivity context;
    private int screenType;


    public WritePictureToSDController(ImageAct imgAct){
        this.imgAct=imgAct;
        this.context=imgAct.getContext();
        screenType=context.getScreenType();
        // The screen type is reduced to the two values passed to ImageLoaderTask.getInputStream:
        // above 2 becomes 0 and anything else becomes 2, so 3 gives 0 and 1 gives 2.
        if (screenType>2) {
            screenType=0;
        }
        else {
            screenType=2;
        }
    }

    public void getData(){

        String imageUrl=imgAct.getImageUrl();

        // When storage is unavailable, or any step throws, the method ends without a toast.
        try {
            //1.检查sdcard是否可用
            if (FileUtil.checkSDcanUse()) {

                // The millisecond timestamp gives each save its own file name unless two saves
                // happen in the same millisecond.
                String fileNmae = "peopleDaily_picture_" + System.currentTimeMillis() + ".jpg";
                InputStream ins = ImageLoaderTask.getInputStream(imageUrl, screenType, context);
                if (ins == null) {
                    ins = new URL(imageUrl).openStream();
                }
                //2.保存文件访问sdcard
                boolean isFlag = FileUtil.writeFile2SD(ins, "PeopleDaily", fileNmae, true);
                if (isFlag) {
                    Toast.makeText(context, R.string.picture_save_success, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.picture_save_fail, Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
        }

    }

}
