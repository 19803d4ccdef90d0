/*
 * Turns incoming Firebase Cloud Messaging messages into a local notification and records token
 * refreshes. onMessageReceived reads the "message" entry of the data payload, shows it as the text
 * of a notification titled with the app name, and makes a tap reopen MainActivity. On Android O
 * and later it first registers the channel the builder names. onNewToken saves only a flag in the
 * default shared preferences.
 */
package rs.posta.app.core.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.preference.PreferenceManager

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import rs.fenlevik.pttandroidapp.R

import timber.log.Timber

import java.util.Objects

import rs.posta.app.features.main.container.ui.MainActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d(Objects.toString(remoteMessage.data))
        Timber.d(Objects.toString(remoteMessage.notification))

        // A message without a "message" data key yields null here, and that null is passed on as
        // both the content text and the big text.
        val messageData = remoteMessage.data["message"]
        val appName = resources.getString(R.string.app_name)

        // SINGLE_TOP with CLEAR_TOP makes a tap reuse a running MainActivity and drop the
        // activities above it, rather than stacking a new copy.
        val intent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val builder = NotificationCompat.Builder(this, "DEFAULT_CHANEL_ID").apply {
            setSmallIcon(rs.fenlevik.pttandroidapp.R.mipmap.ic_launcher_round)
            setContentTitle(appName)
            setContentText(messageData)
            setAutoCancel(true)
            priority = NotificationCompat.PRIORITY_DEFAULT

            // SOUND
            // These per-notification sound settings apply only below Android O; from O on, the
            // channel's sound governs.
            setSound(defaultSoundUri, AudioManager.USE_DEFAULT_STREAM_TYPE)

            // STYLING
            setStyle(NotificationCompat.BigTextStyle().bigText(messageData))
            setContentIntent(pendingIntent)

            // VIBRATION
            setVibrate(longArrayOf())
        }

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID must match the builder's ID exactly. The channel is registered on
            // every message, and on O and later its sound, vibration and lights replace the
            // builder's settings.
            val channel = NotificationChannel("DEFAULT_CHANEL_ID", appName, NotificationManager.IMPORTANCE_DEFAULT)
                .apply { enableVibration(true) }
                .apply { enableLights(true) }
                .apply { this.setSound(defaultSoundUri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()) }
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed ID 12 means each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(12, builder.build())

        remoteMessage.data
            .takeIf { it.isNotEmpty() }
            ?.let { data ->
                Timber.d(Objects.toString(data))
            }

        remoteMessage.notification?.let {
            Timber.d(it.body)
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("Refreshed token: ".plus(token))
        // Only a boolean flag is saved, because the token itself goes nowhere but the log. apply()
        // writes asynchronously.
        val kv = PreferenceManager.getDefaultSharedPreferences(this)
        val editor = kv.edit()
        editor.putBoolean("isnewTokenGenerated", true)
        editor.apply()
    }
}
