/*
 * Checks that an expired access token is renewed during an authenticated call. The class-wide
 * `market.server.tokenTtl` property is set before any test's server starts in ServerTest's
 * @Before, then cleared after the class so later classes get the default.
 */
package ru.quasalor.market.model

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.interactor.AccountInteractor

class AuthHolderTest : ServerTest() {

    @Test
    fun expiredTokenIsRefreshed() {
        val first = signIn().accessToken
        Thread.sleep(1500)
        get<AccountInteractor>().loadAccount().blockingAwait()
        assertEquals("Иван", get<AccountInteractor>().account.firstName)
        // Loading the account succeeds, and AuthHolder now holds a token different from the one
        // sign-in returned.
        assertNotEquals(first, get<AuthHolder>().accessToken)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun shortTokens() {
            System.setProperty("market.server.tokenTtl", "1")
        }

        @JvmStatic
        @AfterClass
        fun longTokens() {
            System.clearProperty("market.server.tokenTtl")
        }
    }
}
