// Stand-in for DiscreteScrollView's item transformer type (com.yarolegovich:discrete-scrollview,
// not served by Maven Central). position: 0 for the centred item, -1/1 for its neighbours.
package com.yarolegovich.discretescrollview.transform

import android.view.View

interface DiscreteScrollItemTransformer {
    fun transformItem(item: View, position: Float)
}
