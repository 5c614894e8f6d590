/*
 * Pairs a gift count with a selection flag that equals and copy ignore.
 */
package app.taltavan.data.model

data class GiftCount (val value:Int){
    var selected:Boolean=false
}
