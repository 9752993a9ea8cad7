/*
 * Inflates every layout resource into a frame the size of the configured screen and prints, per
 * layout, its zero-sized views and crossing view boxes. check drives the run, collect records each
 * visible view with its box in root coordinates, inside drops pairs where one view holds the
 * other, and name builds the label each report line uses. A layout that throws is reported as
 * failing, and the run goes on.
 */
package com.xc.august.smart

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A developer's tool, not a test (surefire's `*Test` pattern skips it): inflates layouts at 360x640 dp
 * and lists what can't be read: views with an id or a text measured 0 wide or high, and visible
 * views that cover one another (neither inside the other).
 *
 * Run: mvn -B -q -o test -Dtest=LayoutCheck -Dsurefire.failIfNoSpecifiedTests=false -Dlayouts=activity_,item_login
 * (`layouts`: name prefixes, default all).
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LayoutCheck {
    @Test
    fun check() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // An unset property splits to one empty string, which the filter drops, so every layout is
        // checked.
        val prefixes = (System.getProperty("layouts") ?: "").split(",").filter { it.isNotEmpty() }
        val metrics = context.resources.displayMetrics
        var bad = 0
        // Sorting by field name keeps the report order the same from run to run.
        for (f in R.layout::class.java.fields.sortedBy { it.name }) {
            if (prefixes.isNotEmpty() && prefixes.none { f.name.startsWith(it) }) continue
            val problems = mutableListOf<String>()
            try {
                val parent = FrameLayout(context)
                val root = inflater.inflate(f.getInt(null), parent, false)
                parent.addView(root)
                // Exact specs force the screen size, e.g. 360x640 dp at xhdpi gives 720x1280 px.
                parent.measure(
                    View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
                parent.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
                val views = mutableListOf<Pair<View, IntArray>>()
                collect(root, 0, 0, views)
                for ((v, r) in views) {
                    // Only non-group views with an id or non-empty text are flagged when their
                    // width or height is zero or less.
                    if ((v.id != View.NO_ID || (v as? TextView)?.text?.isNotEmpty() == true) &&
                        (r[2] - r[0] <= 0 || r[3] - r[1] <= 0) && v !is ViewGroup) {
                        problems += "  zero size: ${name(v)}"
                    }
                }
                // Views with no area are left out, and so are groups without an id.
                val leaves = views.filter { (v, r) -> r[2] > r[0] && r[3] > r[1] && (v !is ViewGroup || v.id != View.NO_ID) }
                for (i in leaves.indices) for (j in i + 1 until leaves.size) {
                    val (a, ra) = leaves[i]
                    val (b, rb) = leaves[j]
                    // A view and its ancestor always share space, so such pairs are skipped.
                    if (inside(a, b) || inside(b, a)) continue
                    // Strict comparisons mean boxes that only touch, e.g. one right edge 100 and
                    // the other's left 100, don't count.
                    if (ra[0] < rb[2] && rb[0] < ra[2] && ra[1] < rb[3] && rb[1] < ra[3]) {
                        problems += "  overlap: ${name(a)} ${ra.toList()} / ${name(b)} ${rb.toList()}"
                    }
                }
            } catch (e: Throwable) {
                problems += "  fails: $e"
            }
            if (problems.isNotEmpty()) {
                bad++
                println("${f.name}:")
                // At most 12 lines per layout, e.g. 15 problems print 12 and "... 3 more".
                problems.take(12).forEach { println(it) }
                if (problems.size > 12) println("  ... ${problems.size - 12} more")
            }
        }
        println("layouts with problems: $bad")
    }

    private fun collect(v: View, x: Int, y: Int, out: MutableList<Pair<View, IntArray>>) {
        // A view that is not visible is skipped together with its whole subtree.
        if (v.visibility != View.VISIBLE) return
        val l = x + v.left
        val t = y + v.top
        out += v to intArrayOf(l, t, l + v.width, t + v.height)
        if (v is ViewGroup) for (i in 0 until v.childCount) {
            // Children are placed in the parent's scrolled content, so the scroll offset is
            // subtracted.
            collect(v.getChildAt(i), l - v.scrollX, t - v.scrollY, out)
        }
    }

    private fun inside(child: View, ancestor: View): Boolean {
        var p = child.parent
        while (p != null) {
            if (p === ancestor) return true
            p = p.parent
        }
        return false
    }

    private fun name(v: View): String {
        // Only ids whose top byte is 0x7f are looked up, and a failed lookup leaves the label
        // without an id.
        val id = if (v.id != View.NO_ID && v.id ushr 24 == 0x7f) {
            runCatching { "#" + v.resources.getResourceEntryName(v.id) }.getOrDefault("")
        } else ""
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        return v.javaClass.simpleName + id + text
    }
}
