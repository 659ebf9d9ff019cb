// Stand-in for Compose's text context-menu provider contract that fi2 fulfils (no members called).
package unnamed

interface ai2
