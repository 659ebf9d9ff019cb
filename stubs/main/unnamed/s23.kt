// Stand-in for the text-classification source fi2 is given (locale and classifier lookups live in fi2 itself).
package unnamed

interface s23
