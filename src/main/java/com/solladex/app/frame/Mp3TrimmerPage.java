package com.solladex.app.frame;

import android.app.Activity;

import com.solladex.app.util.CmdUtil;

/**
 * 音频提取: a part of the picked audio as mp3.
 */
public class Mp3TrimmerPage extends VideoToolPage {

    public Mp3TrimmerPage(Activity activity) {
        super(activity, "开始秒,时长秒 (如 0,5)", ".mp3", CmdUtil::trimAudio);
    }
}
