#!/bin/sh
# Stand-in web browser.
echo "browser: $*"
echo "$*" >> "${BROWSER_LOG:-/tmp/browser.log}"
