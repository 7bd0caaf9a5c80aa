/*
 * Builds explicit intents from an activity class and name-value pairs, and starts them. The
 * array-taking methods are JvmStatic for Java callers, and the vararg start and startForResult
 * forward their pairs to them. Every path therefore goes through createIntent.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Starts activities with extras given as name-value pairs: as an array (startActivity,
 * startActivityForResult, createIntent) or as varargs (start, startForResult).
 */
object ActivityNavigator {

    @JvmStatic
    fun createIntent(context: Context, clazz: Class<out Activity>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(context, clazz)
        for ((name, value) in params) {
            // The first matching branch wins, so a String takes its own overload before
            // CharSequence, and a Bundle before Parcelable. For example, "id" to 5L becomes a long
            // extra, read back with getLongExtra. A value of none of these types throws
            // IllegalArgumentException naming the extra and its class.
            when (value) {
                // The cast selects a single putExtra overload, which a bare null would leave
                // ambiguous, and stores the extra as a null Serializable.
                null -> intent.putExtra(name, null as Serializable?)
                is Int -> intent.putExtra(name, value)
                is Long -> intent.putExtra(name, value)
                is Boolean -> intent.putExtra(name, value)
                is Float -> intent.putExtra(name, value)
                is Double -> intent.putExtra(name, value)
                is String -> intent.putExtra(name, value)
                is CharSequence -> intent.putExtra(name, value)
                is Bundle -> intent.putExtra(name, value)
                is Parcelable -> intent.putExtra(name, value)
                is Serializable -> intent.putExtra(name, value)
                else -> throw IllegalArgumentException("Intent extra $name has wrong type ${value.javaClass.name}")
            }
        }
        return intent
    }

    @JvmStatic
    fun startActivity(context: Context, clazz: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        context.startActivity(createIntent(context, clazz, params))
    }

    @JvmStatic
    fun startActivityForResult(activity: Activity, clazz: Class<out Activity>, requestCode: Int, params: Array<out Pair<String, Any?>>) {
        activity.startActivityForResult(createIntent(activity, clazz, params), requestCode)
    }

    fun start(context: Context, clazz: Class<out Activity>, vararg params: Pair<String, Any?>) =
        startActivity(context, clazz, params)

    fun startForResult(activity: Activity, clazz: Class<out Activity>, requestCode: Int, vararg params: Pair<String, Any?>) =
        startActivityForResult(activity, clazz, requestCode, params)
}
