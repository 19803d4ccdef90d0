package rs.posta.app.core.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.preference.PreferenceManager

import c3.BigTextStyle
import c3.NotificationBuilder
import c3.AudioAttributesHelper

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.karumi.dexter.R

import g.ChannelHelper
import g.Logger

import java.util.Objects

import rs.posta.app.features.main.container.ui.MainActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * FCM calls this for data messages in any app state, but for notification messages only while
     * the app is in the foreground.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Objects.toString(remoteMessage.data)
        Logger.debug()
        Objects.toString(remoteMessage.notification)
        Logger.debug()

        // Null when the data payload has no "message" key.
        val messageData = remoteMessage.data["message"]
        val appName = resources.getString(R.string.app_name)

        val intent = Intent(this, MainActivity::class.java).apply {
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity is brought forward and
            // receives onNewIntent instead of a new instance being stacked.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // Android 12+ targets must declare mutability; ONE_SHOT lets the intent fire only once.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder = NotificationBuilder(this, "DEFAULT_CHANEL_ID").apply {
            notification.icon = rs.fenlevik.pttandroidapp.R.mipmap.ic_launcher_round
            contentTitle = NotificationBuilder.limitCharSequenceLength(appName)
            contentText = NotificationBuilder.limitCharSequenceLength(messageData)
            setAutoCancel(true)
            priority = 0

            // SOUND
            notification.sound = defaultSoundUri
            // These per-notification sound settings apply only below Android O; from O on, the
            // channel's sound governs.
            notification.audioStreamType = AudioManager.USE_DEFAULT_STREAM_TYPE
            notification.audioAttributes =
		AudioAttributesHelper.build(
        	AudioAttributesHelper.usage(
            	    AudioAttributesHelper.flags(
                	AudioAttributesHelper.base(),
                	AudioAttributes.CONTENT_TYPE_SONIFICATION
           		 ),
           		 AudioAttributes.USAGE_NOTIFICATION
        		)
    	    )

            // STYLING
            setStyle(BigTextStyle().apply { bigText = NotificationBuilder.limitCharSequenceLength(messageData) })
            contentIntent = pendingIntent

            // VIBRATION
            notification.vibrate = longArrayOf()
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelHelper.prepare()
            val channel = ChannelHelper.create()
                .also(ChannelHelper::enableVibration)
                .also(ChannelHelper::enableLights)
                .apply { this.setSound(defaultSoundUri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()) }
                .also(ChannelHelper::apply)
            notificationManager.createNotificationChannel(channel)
        }

        Logger.log()
        // The fixed id 12 makes each message replace the previous notification rather than add
        // another.
        notificationManager.notify(12, builder.build())

        remoteMessage.data
            .takeIf { it.isNotEmpty() }
            ?.let { data ->
                Objects.toString(data)
                Logger.debug()
            }

        remoteMessage.notification?.let {
            Logger.debug()
        }
    }

    /**
     * Only records that a token was refreshed; the token value is not stored here.
     */
    override fun onNewToken(token: String) {
        "Refreshed token: ".plus(token)
        Logger.debug()
        val kv = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = kv.edit()
        editor.putBoolean("isnewTokenGenerated", true)
        // apply() writes to disk asynchronously without blocking this callback.
        editor.apply()
    }
}
