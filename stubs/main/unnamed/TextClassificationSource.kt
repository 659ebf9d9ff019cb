// Stand-in for the text-classification source TextClassifierWrapper is given (locale and classifier lookups live in TextClassifierWrapper itself).
package unnamed

interface TextClassificationSource
