/*
 * Declares a result type with no properties, constructor parameters or methods.
 */
package com.mm.altevia.http.result

class ScoreRankResult {
}
