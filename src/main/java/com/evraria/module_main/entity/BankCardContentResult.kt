/*
 * Holds bank card details: the number, bank name, holder name, validity date and an integer card
 * type.
 */
package com.evraria.module_main.entity

data class BankCardContentResult(
        val bank_card_number: String,
        val bank_card_type: Int,
        val bank_name: String,
        val holder_name: String,
        val valid_date: String
)
