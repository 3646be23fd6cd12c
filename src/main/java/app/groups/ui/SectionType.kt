/*
 * Lists the kinds of section in a grouped list: title, item and footer.
 */
package app.groups.ui

enum class SectionType {
    Title,
    ListItem,
    Footer
}
