/*
 * Reads text typed into a field aloud through the iFlytek speech synthesizer. onCreate registers
 * the SDK utility, creates the synthesizer and wires the button. A click posts a VOICE_BROADCAST
 * event on EventBus, applies parameters through setParam, then starts speaking, with mTtsListener
 * receiving the playback callbacks. mTts is shared by the click handler, setParam and onDestroy,
 * which stops and releases it. Speaking only proceeds when mTts is non-null; a failed
 * initialisation code arrives later through the InitListener and is shown as a toast.
 */
package com.beltario.farmerselect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.beltario.farmerselect.R;
import com.beltario.farmerselect.base.BaseActivity;
import com.beltario.farmerselect.message.MessageEvent;
import com.beltario.farmerselect.message.MessageType;
import com.valravex.library.jlog.JLog;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import org.greenrobot.eventbus.EventBus;

public class Spe extends BaseActivity {

    private EditText mWordEt;

    // 语音合成对象
    private SpeechSynthesizer mTts;

    // 默认云端发音人
    private String voicer = "xiaoyan";

    // 引擎类型
    private String mEngineType = "cloud";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spe);

        // Registers the app with the speech SDK before the synthesizer is created on the next
        // statement.
        SpeechUtility.createUtility(mContext, "appid=YOUR_APP_ID");
        mTts = SpeechSynthesizer.createSynthesizer(this, new InitListener() {
            @Override
            public void onInit(int i) {
                JLog.e(TAG, "InitListener init() code = " + i);
                // A code of 0 means initialisation succeeded; any other value is reported to the
                // user.
                if (i != 0) {
                    showToast("初始化失败,错误码："+i+",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            }
        });

        mWordEt = findViewById(R.id.txt);

        findViewById(R.id.stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is what gets spoken; an empty string is still passed to
                // startSpeaking.
                String str = mWordEt.getText().toString().trim();
                JLog.e(TAG, "--- 读词 ---" + str);
                // The event carries a fixed text, not the typed word, and is posted before any
                // synthesizer check, so VOICE_BROADCAST subscribers get it even when mTts is null.
                MessageEvent event = new MessageEvent(MessageType.VOICE_BROADCAST);
                event.setData("支付宝到账1000元");
                EventBus.getDefault().post(event);

                // 设置参数
                setParam();
                // setParam has already shown its own toast when mTts is null, so this only stops
                // the click from going further.
                if (null == mTts) return;
                // A return of 0 means the request was accepted; progress and completion then
                // arrive through mTtsListener.
                int code = mTts.startSpeaking(str, mTtsListener);

                if (code != 0) {
                    showToast("语音合成失败,错误码: " + code+",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
                }
            }
        });
    }

    /**
     * Rewrites the synthesizer settings on each call; clearing with "params" set to null must come
     * first, otherwise values from an earlier call would survive into this one.
     */
    private void setParam() {
        // 判断mTts是否初始化成功
        if (null == mTts) {
            showToast("初始化语音失败");
            return;
        }
        JLog.e(TAG, "--- setParam --" + mTts);
        //清空参数
        mTts.setParameter("params", null);
        //根据合成引擎设置相应参数
        if(mEngineType.equals("cloud")) {
            // Cloud mode turns on tts_data_notify, which is what makes onEvent receive the 21001
            // audio-buffer events.
            mTts.setParameter("engine_type", "cloud");
            //支持实时音频返回
            mTts.setParameter("tts_data_notify", "1");

            //设置在线合成发音人
            mTts.setParameter("voice_name", voicer);
            //设置合成语速
            mTts.setParameter("speed", "50");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "50");
        }else {
            // Local mode sends an empty voice name instead of voicer.
            mTts.setParameter("engine_type", "local");
            mTts.setParameter("voice_name", "");
        }

        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频时不打断音乐播放
        mTts.setParameter("request_audio_focus", "false");
    }

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        // Each playback state change is shown as a toast; these callbacks only report and change
        // no state of the activity.
        @Override
        public void onSpeakBegin() {
            showToast("开始播放");
        }

        @Override
        public void onSpeakPaused() {
            showToast("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            showToast("继续播放");
        }

        // Buffer progress and speak progress both log percent under the same tag, so the log line
        // alone does not show which callback fired.
        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            JLog.e("MscSpeechLog_", "percent =" + percent);
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            JLog.e("MscSpeechLog_", "percent =" + percent);
        }

        @Override
        public void onCompleted(SpeechError error) {
            System.out.println("oncompleted");
            // A null error means playback finished normally; otherwise the SDK's readable
            // description of the error is shown.
            if (error == null) {
                showToast("播放完成");

            } else if (error != null) {
                showToast(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 获取与云端的会话id
            if (20001 == eventType) {
                // Event 20001 carries the cloud session id in the bundle under "session_id".
                String sid = obj.getString("session_id");
                JLog.d(TAG, "session id =" + sid);
            }

            //实时音频流输出
            if (21001 == eventType) {
                // Event 21001 carries the raw synthesized audio under "buffer"; only its length is
                // logged.
                byte[] buf = obj.getByteArray("buffer");
                JLog.e("MscSpeechLog_", "bufis =" + buf.length);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时释放连接
        if (mTts != null) {
            // Playback is stopped before destroy releases the synthesizer.
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }
}
