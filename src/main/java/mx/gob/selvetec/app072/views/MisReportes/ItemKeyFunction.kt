/*
 * Maps a list position to a key computed from the index and its item.
 */
package mx.gob.selvetec.app072.views.MisReportes

class ItemKeyFunction(
        private val key: (Int, Any) -> Any,
        private val items: List<Any>
): (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
