/*
 * Appends each string it is invoked with to the wrapped list.
 */
package app.io.files

class AddToListAction(
    private val list: ArrayList<String>,
) : (String) -> Unit {
    override fun invoke(line: String) {
        list.add(line)
    }
}
