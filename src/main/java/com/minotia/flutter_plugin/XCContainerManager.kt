/*
 * Keeps one process-wide stack of live Flutter view containers, ordered by when each was last
 * activated. activeContainer moves a container to the end, removeContainer drops it, and
 * topContainer reads the end. XCFlutterActivity uses the top container to decide which container
 * must let go of the shared engine.
 */
package com.minotia.flutter_plugin

import com.minotia.flutter_plugin.extension.logE
import com.minotia.flutter_plugin.xcInterface.IXCFlutterViewContainer
import java.util.LinkedList
import kotlin.LazyThreadSafetyMode

class XCContainerManager {

    companion object {
        val instance: XCContainerManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            XCContainerManager()
        }
    }


    private val TAG = "XCContainerManager"
    private val nativeContainerStack: java.util.LinkedList<IXCFlutterViewContainer> =
        LinkedList<IXCFlutterViewContainer>()

    fun activeContainer(container: IXCFlutterViewContainer) {
        // Removing first keeps each container in the list at most once and moves a re-activated
        // one to the top.
        if (nativeContainerStack.contains(container)) {
            nativeContainerStack.remove(container)
        }
        nativeContainerStack.add(container)

        logE("activeContainer :${container.uniqueID()} total:${containerSize()}", TAG)
    }

    fun removeContainer(container: IXCFlutterViewContainer) {
        if (nativeContainerStack.contains(container)) {
            nativeContainerStack.remove(container)
        }
        logE("removeContainer :${container.uniqueID()} total:${containerSize()}", TAG)
    }

    fun topContainer(): IXCFlutterViewContainer? {
        if (nativeContainerStack.isNotEmpty()) {
            return nativeContainerStack.last
        }
        return null
    }

    fun containerSize(): Int {
        return nativeContainerStack.size
    }

    fun findContainer(uniqueID: String): IXCFlutterViewContainer? {
        // Scans the whole stack; when several containers share an ID, the one activated earliest
        // is returned.
        val find = nativeContainerStack.filter {
            it.uniqueID() == uniqueID
        }
        return if (find.isNotEmpty()) find.first() else null
    }

}
