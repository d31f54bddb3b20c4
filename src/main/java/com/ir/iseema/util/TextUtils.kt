/*
 * Text helpers: one reads the raw about resource into a String, the other formats a score into a
 * two-coloured SpannableString.
 */
package com.ir.iseema.util

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.ir.iseema.R
import com.ir.iseema.data.model.MiniMetaData
import java.io.ByteArrayOutputStream
import java.io.IOException

class TextUtils {
    companion object {
        fun readTextFile(context: Context): String {
            val inputStream = context.resources.openRawResource(R.raw.about)

            val outputStream = ByteArrayOutputStream()

            try {
                // Copies the stream one byte at a time until read returns -1; toString then
                // decodes the bytes with the platform default charset.
                var i = inputStream.read()
                while (i != -1) {
                    outputStream.write(i)
                    i = inputStream.read()
                }
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return outputStream.toString()
        }

        fun spannableString(
            scoreString: String,
            metaData: MiniMetaData,
            context: Context
        ): SpannableString {
            // A null or empty score gives a plain 0; otherwise the score is parsed as a float and
            // passed to scoreString as its format argument.
            return if (metaData.score?.isNotEmpty() == true) {
                val ssbuilder = SpannableString(
                    scoreString.format(
                        metaData.score?.toFloat()
                    )
                )
                // Text before the first '(' is orange and the rest is white: if the formatted text
                // is 8.2 (120), then 8.2 and the space are orange and (120) is white.
                ssbuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.orange_300)
                    ), 0, ssbuilder.indexOf('('), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssbuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.white)
                    ), ssbuilder.indexOf('('), ssbuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ssbuilder
            } else
                SpannableString("0")
        }
    }
}
