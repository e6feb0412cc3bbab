/*
 * Keeps the email, the password and an error message in local state and signs in through
 * LocalRepository. Sign in first checks both fields and shows an error if either is blank.
 * Otherwise it launches a coroutine that calls repository.login with the trimmed email and then
 * calls onLoginSuccess, in that order.
 */
package com.elvivik.youtube.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.elvivik.youtube.data.LocalRepository
import kotlinx.coroutines.launch

/**
 * The sign-in stand-in: no account service can be reached from here, so any non-empty email and
 * password sign in, with a profile made from the email.
 */
@Composable
fun LoginScreen(repository: LocalRepository, onLoginSuccess: () -> Unit, onBack: () -> Unit) {
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // A null error hides the red line under the fields.
    var error by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFF0F0F0F)).statusBarsPadding()) {
        BackTopBar("Sign in", onBack)
        // One modifier is shared by both fields and the button, which gives them the same width
        // and insets.
        val fieldModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
        OutlinedTextField(email, { email = it }, fieldModifier, label = { Text("Email") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email), singleLine = true)
        OutlinedTextField(password, { password = it }, fieldModifier, label = { Text("Password") },
            visualTransformation = PasswordVisualTransformation(), singleLine = true)
        error?.let { Text(it, color = Color(0xFFFF5252), modifier = Modifier.padding(horizontal = 16.dp)) }
        Button(
            onClick = {
                if (email.isBlank() || password.isBlank()) {
                    error = "Enter your email and password"
                } else {
                    scope.launch {
                        // Only the trimmed email reaches the repository, with surrounding spaces
                        // dropped. The password is checked for content but not passed on.
                        repository.login(email.trim())
                        // Runs only after login returns in the same coroutine, so navigation waits
                        // for login to finish. If login throws, this line is not reached.
                        onLoginSuccess()
                    }
                }
            },
            modifier = fieldModifier,
        ) { Text("Sign in") }
    }
}
