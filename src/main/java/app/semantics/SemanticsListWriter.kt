/*
 * Lets a component hand over the strings it supports.
 */
package app.semantics

interface SemanticsListWriter {
    fun setValues(values: List<String>)
}
