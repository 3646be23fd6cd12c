/*
 * Contract for building a Wallet from a session user.
 */
package wallet

import app.session.model.User as Account

interface WalletRepository {

    fun loadWallet(user: Account): Wallet

}
