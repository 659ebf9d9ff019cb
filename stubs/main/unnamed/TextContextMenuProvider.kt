// Stand-in for Compose's text context-menu provider contract that TextClassifierWrapper fulfils (no members called).
package unnamed

interface TextContextMenuProvider
