package app.navigation.graph

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** Opens [id] with [args]; [options] as a builder, so callers may leave it unbuilt. */
fun navigateTo(navController: NavController, id: Int, args: Bundle?, options: NavOptions.Builder? = null) =
    navController.navigate(id, args, options?.build())
