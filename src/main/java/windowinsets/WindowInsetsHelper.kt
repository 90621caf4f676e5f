/*
 * Reads the insets of the current window from the WindowManager system service and returns them as
 * a WindowInsetsCompat.
 */
package windowinsets

import android.content.Context
import android.view.WindowInsets
import android.view.WindowManager

import compat.WindowInsetsCompat

class WindowInsetsHelper
{
    companion object
    {
        @JvmField
        val instance: WindowInsetsHelper = WindowInsetsHelper()
    }
    
    fun computeWindowInsets(context: Context): WindowInsetsCompat
    {
        val wmService = context.getSystemService(WindowManager::class.java)
        
        // getCurrentWindowMetrics requires API level 30 or higher.
        val windowMetrics = wmService.getCurrentWindowMetrics()
        
        val windowInsets: WindowInsets = windowMetrics.getWindowInsets()
        
        return WindowInsetsCompat.toWindowInsetsCompat(windowInsets, null)
    }
}
