// Stand-in for the Didomi consent SDK's vendor-detail rows (io.didomi.sdk: h1_2 header, w2_2 title,
// id description), written from this app's calls, not taken from the real SDK. The views are built
// in code, as the stand-in has no layouts.
package io.didomi.sdk

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class h1_2(view: View) : RecyclerView.ViewHolder(view) {
    companion object E {
        fun a(parent: ViewGroup) = h1_2(View(parent.context))
    }
}

class w2_2(private val view: TextView) : RecyclerView.ViewHolder(view) {
    fun N(title: String, text: String) {
        view.text = "$title\n$text"
    }

    companion object G {
        fun a(parent: ViewGroup) = w2_2(TextView(parent.context).apply { setTypeface(typeface, Typeface.BOLD) })
    }
}

class id(private val view: TextView) : RecyclerView.ViewHolder(view) {
    fun N(text: String) {
        view.text = text
    }

    companion object F {
        fun a(parent: ViewGroup) = id(TextView(parent.context))
    }
}
