#!/bin/sh
# Stands in for the web browser: reports the address it was handed.
echo "browser: $*"
echo "$*" >> "${BROWSER_LOG:-/tmp/browser.log}"
