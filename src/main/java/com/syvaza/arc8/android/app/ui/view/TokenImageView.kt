/*
 * Shows a currency's token image inside an inflated token_layout. For any kind other than NOTHING,
 * setCurrency uses the currency's iconRes. For NOTHING it uses the first virtual token's icon. The
 * chosen value is set as a drawable resource when it is an Int, or loaded through AvatarUtils when
 * it is a String; any other type, including null, leaves the image unchanged.
 */
package com.syvaza.arc8.android.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.image.AvatarUtils
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Currency

class TokenImageView(context: Context, attrs: AttributeSet?): FrameLayout(context,attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.token_layout, this, true)
    }

    fun setCurrency(currency: Currency) {
        val content = if (currency.type != Currency.CurrencyKind.NOTHING) {
            currency.iconRes
        } else {
            if(currency.virtualTokens!=null && currency.virtualTokens!!.isNotEmpty()) {
                currency.virtualTokens?.get(0)?.getIcon()
            }else{
                // Kind NOTHING with a null or empty token list ends here, so a resource id of zero
                // is passed to setImageResource.
                0
            }
        }

        if(content is Int)
            findViewById<ImageView>(R.id.tokenImage).setImageResource(content)

        if(content is String)
            AvatarUtils.helper.loadAnyImage(context,findViewById<ImageView>(R.id.tokenImage),content)

    }

    fun resetImage(){
        // Only desaturates the current image via AppUtils; the drawable itself stays as it was
        // set.
        AppUtils.desaturateImage(findViewById<ImageView>(R.id.tokenImage))
    }

    fun setImageResource(token: Int) {
        findViewById<ImageView>(R.id.tokenImage).setImageResource(token)
    }


}
