/*
 * Computes window insets for the application context through the shared WindowInsetsHelper
 * instance and expects a non-null insets field.
 */
package windowinsets;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsHelperTest {
    @Test
    public void computesTheCurrentWindowInsetsOnApi30Plus() {
        assertNotNull(WindowInsetsHelper.instance.computeWindowInsets(RuntimeEnvironment.getApplication()).insets);
    }
}
