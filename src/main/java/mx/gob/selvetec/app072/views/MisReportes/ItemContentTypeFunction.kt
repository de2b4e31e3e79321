/*
 * Maps each list position to a content type, which is always null.
 */
package mx.gob.selvetec.app072.views.MisReportes

class ItemContentTypeFunction(
        private val items: List<Any>
): (Int) -> Any? {
    override fun invoke(index: Int) = items[index]?.let { null }
}
