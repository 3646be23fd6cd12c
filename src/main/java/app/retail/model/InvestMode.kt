/*
 * Two investing modes; unlike the neighbouring models, not annotated serializable.
 */
package app.retail.model

enum class InvestMode {
  Invest,
  AutoInvest,
}
