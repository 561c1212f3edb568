/*
 * Pulls a numeric code out of incoming SMS messages and hands it to a listener. onReceive reacts
 * only to the SMS_RECEIVED action. It rebuilds each message from the intent's pdus extra via
 * getMessagesFromIntent. For every non-empty body it takes the first run of four digits. The
 * listener is called once per such message with that code, or with null when the body has no four
 * consecutive digits.
 */
package com.norvarel.open.biz.login.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginSmsReceiver extends BroadcastReceiver
{

    public final static String TAG = "ImiChatSMSReceiver";
    public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * May be null; messages are then still parsed, but nothing is delivered.
     */
    private ISMSListener mSMSListener;

    public LoginSmsReceiver(ISMSListener msmListener)
    {
        mSMSListener = msmListener;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals(SMS_RECEIVED_ACTION))
        {
            SmsMessage[] messages = getMessagesFromIntent(intent);
            for (SmsMessage message : messages)
            {
                String messageBody = message.getDisplayMessageBody();
                if (!TextUtils.isEmpty(messageBody))
                {
                    String smsCode = null;
                    // The match is the first four consecutive digits anywhere in the body: "code
                    // 123456" yields "1234", while "12 34" has no match and leaves smsCode null.
                    Matcher m = Pattern.compile("\\d{4}").matcher(messageBody);
                    if (m.find())
                    {
                        smsCode = m.group();
                    }

                    if (mSMSListener != null)
                    {
                        mSMSListener.onSmsReceive(smsCode);
                    }
                }
            }
        }
    }

    /**
     * Returns an array of Sms from an intent.
     *
     * @param intent The intent with Sms Message.
     * @return An array of SMS.
     */
    public final SmsMessage[] getMessagesFromIntent(Intent intent)
    {
        // pdus holds one byte array per message part; a missing or empty extra yields an empty
        // array, so onReceive loops zero times.
        Object[] messages = (Object[]) intent.getSerializableExtra("pdus");
        if (messages == null || messages.length == 0)
        {
            return new SmsMessage[0];
        }

        byte[][] pduObjs = new byte[messages.length][];

        for (int i = 0; i < messages.length; i++)
        {
            pduObjs[i] = (byte[]) messages[i];
        }
        byte[][] pdus = new byte[pduObjs.length][];
        int pduCount = pdus.length;
        SmsMessage[] msgs = new SmsMessage[pduCount];
        for (int i = 0; i < pduCount; i++)
        {
            pdus[i] = pduObjs[i];
            // Each PDU becomes its own SmsMessage, so a message that arrives in several parts
            // reaches the listener once per non-empty part.
            msgs[i] = SmsMessage.createFromPdu(pdus[i]);
        }
        return msgs;
    }


    /**
     * Callback for the extracted code; smsCode is null when no four-digit run was found.
     */
    public interface ISMSListener
    {
        void onSmsReceive(String smsCode);
    }
}
