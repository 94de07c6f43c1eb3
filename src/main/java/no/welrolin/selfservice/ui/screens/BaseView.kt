/*
 * Marker interface with no members, the bound for presenter view types.
 */
package no.welrolin.selfservice.ui.screens

interface BaseView
