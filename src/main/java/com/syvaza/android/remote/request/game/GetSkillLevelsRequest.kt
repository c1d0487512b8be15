/*
 * Builds a game.getSkillLevels request whose Params adds no fields of its own.
 */
package com.syvaza.android.remote.request.game

import com.syvaza.android.remote.request.BaseRequest

class GetSkillLevelsRequest() : BaseRequest(Params()) {

    override fun getId(): String =
        getMethod()

    override fun getMethod(): String =
        "game.getSkillLevels"

    class Params : BaseRequest.Params()
}
