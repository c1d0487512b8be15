/*
 * Supplies the error attribution rules as a fixed list in memory. Each ErrorRule pairs a component
 * name with a set of package names, and DefaultRulesRepository returns the same list on every
 * call.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.common.repository

import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorRule

/**
 * Which component an error belongs to, by the packages of its stack frames.
 */
internal interface RulesRepository {
    fun findAllRules(): List<ErrorRule>
}

internal class DefaultRulesRepository : RulesRepository {
    override fun findAllRules(): List<ErrorRule> = rules

    private companion object {
        /**
         * Built once, in the companion. The xmediator rule lists three package names and every
         * other rule lists one. The list keeps the order written here.
         */
        val rules = listOf(
            ErrorRule("xmediator", setOf("com.drabenex.xmediator", "com.drabenex.android.xmediator", "com.weldedor.android.xmediator")),
            ErrorRule("applovin", setOf("com.applovin")),
            ErrorRule("google_ads", setOf("com.google.android.gms.ads")),
            ErrorRule("ironsource", setOf("com.ironsource")),
            ErrorRule("unity", setOf("com.unity3d")),
            ErrorRule("vungle", setOf("com.vungle")),
            ErrorRule("mintegral", setOf("com.mbridge")),
            ErrorRule("helium", setOf("com.chartboost")),
        )
    }
}
