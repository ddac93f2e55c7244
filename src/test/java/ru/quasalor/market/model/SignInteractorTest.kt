/*
 * Sign-in success and failure, checked through the tokens AuthHolder keeps and SessionInteractor's
 * logged-in flag.
 */
package ru.quasalor.market.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.interactor.SessionInteractor
import unnamed.ApiError

class SignInteractorTest : ServerTest() {

    @Test
    fun signInKeepsTheTokens() {
        val result = signIn()
        assertEquals(result.accessToken, get<AuthHolder>().accessToken)
        assertTrue(get<SessionInteractor>().isLoggedIn())
    }

    @Test
    fun wrongPasswordIsRejected() {
        // A rejected sign-in surfaces as an ApiError thrown from `blockingGet`, with error code
        // 400, and the session stays logged out.
        val error = assertThrows(ApiError::class.java) { signIn("password2") }
        assertEquals(400, error.details.errorCode)
        assertFalse(get<SessionInteractor>().isLoggedIn())
    }
}
