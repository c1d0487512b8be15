package app.items

/**
 * Holds score entries and pause entries as untyped lists.
 */
class ScoreLog(val scoresArray: ArrayList<Any>, val pausesArray: ArrayList<Any>)
