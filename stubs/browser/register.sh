#!/bin/sh
# Makes browser.sh this user's http/https handler.
dir=$(cd "$(dirname "$0")" && pwd)
apps="${XDG_DATA_HOME:-$HOME/.local/share}/applications"
mkdir -p "$apps"
sed "s|^Exec=browser.sh|Exec=$dir/browser.sh|" "$dir/coleta-browser.desktop" > "$apps/coleta-browser.desktop"
xdg-mime default coleta-browser.desktop x-scheme-handler/http
xdg-mime default coleta-browser.desktop x-scheme-handler/https
