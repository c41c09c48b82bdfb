package app.template.commission

import app.template.request.TemplateDataPaymentModel

/** The template data an operation hands on with its result ("template params"), for a template made from it. */
typealias Commission = TemplateDataPaymentModel
