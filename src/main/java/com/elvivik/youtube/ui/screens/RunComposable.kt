package com.elvivik.youtube.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs composable content with a composer handed in by a plain function; the bridges that the
 * compiled lambda and restart classes call go through here. At run time a composable lambda is a
 * (Composer, Int) -> Unit.
 */
@Suppress("UNCHECKED_CAST")
internal fun runComposable(content: @Composable () -> Unit, composer: Composer?, changed: Int) =
    (content as (Composer?, Int) -> Unit)(composer, changed)
