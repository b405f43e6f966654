/*
 * Background service that listens for pushed text messages over a socket connection and reads each
 * one aloud with the iFlytek speech synthesizer. Binding opens the connection with this service as
 * the receiver, then creates and configures the synthesizer. Unbinding or a close callback shuts
 * the connection. Incoming text is spoken at once when the synthesizer is idle; otherwise it is
 * appended to a shared buffer, which the completion callback drains as one new utterance. The
 * message callback and the synthesis listener share the synthesizer and that buffer.
 */
package com.beltario.farmerselect.speech;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.beltario.farmerselect.http.HttpUtils;
import com.valravex.library.jlog.JLog;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.net.URLEncoder;

public class SpeechService extends Service implements IReceiveMessage {

    /**
     * Set on the first bind, so it is null in any log call made before onBind.
     */
    private String TAG;

    /**
     * Never reassigned in this class, so setTtsParam always takes the cloud branch.
     */
    private String mEngineType = SpeechConstant.TYPE_CLOUD;

    private String mVoicer = "xiaoyan";

    private SpeechSynthesizer mTts;

    /**
     * Holds messages that arrived while speech was playing, each followed by a full-width stop;
     * onCompleted empties it when it speaks them.
     */
    private StringBuffer mSpeakRecord = new StringBuffer();

    @Override
    public IBinder onBind(Intent intent) {
        TAG = getClass().getName();
        JLog.e(TAG, "---- onBind ---");

        // The token is the URL-encoded HttpUtils.header. Any failure in encoding or connecting is
        // only logged, and the synthesizer below is still created.
        try {
            String url = "wss://speech-push.example:8889/Msg?token=" + URLEncoder.encode(HttpUtils.header, "UTF-8");
            WebSocketManager.getInstance().init(url, this);
        } catch (Exception e) {
            JLog.e(TAG, "---- 初始化 WebSocket 错误 -----" + e);
        }

        // Created after the socket init, so a message delivered before mTts is assigned is dropped
        // by the null check in onMessage.
        mTts = SpeechSynthesizer.createSynthesizer(SpeechService.this, new InitListener() {
            @Override
            public void onInit(int code) {
                JLog.e(TAG, "InitListener init() code = " + code);
                if (code != ErrorCode.SUCCESS) {
                    JLog.e(TAG, "---- 初始化语音播报失败,错误码：" + code);
                }
            }
        });
        setTtsParam();

        return null;
    }

    private void setTtsParam() {
        if (mTts == null) {
            JLog.e(TAG, "--- 初始化语音失败 --");
            return;
        }
        // Clears any earlier parameters so the settings below start from a blank state.
        mTts.setParameter(SpeechConstant.PARAMS, null);

        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            mTts.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1");
            mTts.setParameter(SpeechConstant.VOICE_NAME, mVoicer);
            mTts.setParameter(SpeechConstant.SPEED, "50");
            mTts.setParameter(SpeechConstant.PITCH, "50");
            mTts.setParameter(SpeechConstant.VOLUME, "100");
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            mTts.setParameter(SpeechConstant.VOICE_NAME, "");
        }
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        mTts.setParameter("request_audio_focus", "true");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        JLog.e(TAG, "---- onUnbind ---");
        WebSocketManager.getInstance().close();

        return super.onUnbind(intent);
    }

    @Override
    public void onConnectSuccess() {
        JLog.e(TAG, "---- onConnectSuccess ---");
    }

    @Override
    public void onConnectFailed() {
        JLog.e(TAG, "---- onConnectFailed ---");
    }

    @Override
    public void onClose() {
        JLog.e(TAG, "---- onClose ---");
        WebSocketManager.getInstance().close();
    }

    @Override
    public void onMessage(String message) {
        JLog.e(TAG, "---- onMessage ---" + message);
        // Empty text is ignored. Example: while "A" is playing, messages "B" and "C" leave the
        // buffer as "B。C。", which is spoken as one utterance after "A" finishes.
        if (!TextUtils.isEmpty(message) && mTts != null) {
            if (mTts.isSpeaking()) {
                // 添加到记录
                mSpeakRecord.append(message);
                mSpeakRecord.append("。");
            } else {
                speakRecord(message);
            }
        }
    }

    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            JLog.e(TAG, "- 播放进度 -" + percent);
        }

        @Override
        public void onCompleted(SpeechError error) {
            // Runs on success and failure alike, since the error is not checked. The buffer is
            // copied and cleared before speaking, so messages arriving meanwhile start a fresh
            // batch.
            if (mSpeakRecord != null && mSpeakRecord.length() > 0) {
                String text = mSpeakRecord.toString();
                mSpeakRecord.setLength(0);
                speakRecord(text);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 以下代码用于获取与云端的会话id，当业务出错时将会话id提供给技术支持人员，可用于查询会话日志，定位出错原因
            // 若使用本地能力，会话id为null
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sid = obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
                JLog.d(TAG, "session id =" + sid);
            }

            //当设置SpeechConstant.TTS_DATA_NOTIFY为1时，抛出buf数据
            if (SpeechEvent.EVENT_TTS_BUFFER == eventType) {
                byte[] buf = obj.getByteArray(SpeechEvent.KEY_EVENT_TTS_BUFFER);
                JLog.e("MscSpeechLog_", "bufis =" + buf.length);
            }
        }
    };

    private void speakRecord(String message) {
        if (TextUtils.isEmpty(message) || mTts == null) {
            return;
        }

        // A non-success start code is only logged; the text is not queued again.
        int code = mTts.startSpeaking(message, mTtsListener);
        if (code != ErrorCode.SUCCESS) {
            JLog.e(TAG, "----语音合成失败,错误码: " + code);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, without
        // redelivering the last intent.
        return START_STICKY;
    }
}
