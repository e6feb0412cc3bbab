/*
 * The profile LocalRepository.login builds: name is the email's part before the '@'.
 */
package com.elvivik.youtube.data

import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(val name: String, val email: String)
